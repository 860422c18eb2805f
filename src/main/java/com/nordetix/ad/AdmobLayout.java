package com.nordetix.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Holds the banner. The AdView is always its first child, as BaseActivity.setAdView expects.
 */
public class AdmobLayout extends FrameLayout {

    public AdmobLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new AdView(context), 0);
    }
}
