package com.nordetix.ne.instamark.hook;

import android.app.Activity;
import android.content.Context;

public class ContextHook {

    /**
     * An activity is finished, so the back key leaves that screen. Any other context is left as
     * it is.
     */
    public static void handle(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
