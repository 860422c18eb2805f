/*
 * Shows a toast for a string resource; duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.nordetix.instamark.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
