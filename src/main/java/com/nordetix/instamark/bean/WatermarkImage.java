package com.nordetix.instamark.bean;

import android.graphics.Bitmap;

/**
 * The image being edited: a mutable bitmap that watermarks and stickers are drawn on.
 */
public class WatermarkImage {
    private final Bitmap bitmap;

    public WatermarkImage(Bitmap bitmap) {
        this.bitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
