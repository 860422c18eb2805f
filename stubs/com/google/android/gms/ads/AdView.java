package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AdMob banner, an ad service that is not rebuilt here: a small bar with the word
 * "Ad" that never serves an ad. Its life-cycle calls are written to the log under the tag "AdView".
 */
public class AdView extends TextView {
    private static final String TAG = "AdView";

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
