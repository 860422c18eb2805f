package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics service, which is not served here: session calls are written
 * to the log under the tag "FlurryAgent".
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
    }
}
