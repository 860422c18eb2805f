package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics service, which is not served here: each call is written to the
 * log under the tag "MobclickAgent" instead of being reported.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }
}
