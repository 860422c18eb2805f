/*
 * Holds one finished watermark text with its colour and size, and paints it onto a bitmap in
 * place.
 */
package com.nordetix.instamark.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordetix.instamark.watermark.model.DecodedWatermark;

/**
 * A watermark's text, drawn in its group's colour and size at the image's lower left.
 */
public class WatermarkTask {
    final String text;
    final DecodedWatermark.ConfigurationGroup group;

    WatermarkTask(String text, DecodedWatermark.ConfigurationGroup group) {
        this.text = text;
        this.group = group;
    }

    void draw(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(group.textColor);
        paint.setTextSize(group.textSize);
        // Half the text size serves as both margins: with size 40, text starts 20 px from the left
        // edge and its baseline sits 20 px above the bottom.
        float margin = group.textSize / 2;
        new Canvas(bitmap).drawText(text, margin, bitmap.getHeight() - margin, paint);
    }
}
