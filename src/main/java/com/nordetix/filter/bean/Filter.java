/*
 * Builds the app's fixed set of colour filters and applies one to a bitmap by drawing it through a
 * ColorMatrixColorFilter onto a fresh ARGB_8888 bitmap of the same size. Each Filter pairs its
 * matrix with string and drawable resources for its name and preview, and its index matches its
 * position in the default array.
 */
package com.nordetix.filter.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.rcpltfor.inamark.R;

/**
 * A colour-matrix filter. The first of the default filters leaves the image as it is.
 */
public class Filter {
    /**
     * Position of this filter in the array from getDefaultFilters().
     */
    private final int filterIndex;
    private final int filterNameResId;
    private final int filterPreviewResId;
    private final ColorMatrix matrix;

    Filter(int filterIndex, int filterNameResId, int filterPreviewResId, ColorMatrix matrix) {
        this.filterIndex = filterIndex;
        this.filterNameResId = filterNameResId;
        this.filterPreviewResId = filterPreviewResId;
        this.matrix = matrix;
    }

    public static Filter[] getDefaultFilters() {
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0f);
        ColorMatrix sepia = new ColorMatrix();
        // Sepia starts as the same greyscale as mono, and postConcat then applies the tint after
        // it, so a grey pixel of 200 in every channel becomes about 200, 180 and 140 for red,
        // green and blue.
        sepia.setSaturation(0f);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.9f, 0.7f, 1f);
        sepia.postConcat(tint);
        // Index 0 carries an identity matrix, so applying it yields an unchanged copy.
        return new Filter[]{
                new Filter(0, R.string.filter_original, R.drawable.filter_original, new ColorMatrix()),
                new Filter(1, R.string.filter_mono, R.drawable.filter_mono, mono),
                new Filter(2, R.string.filter_sepia, R.drawable.filter_sepia, sepia)};
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public int getFilterNameResId() {
        return filterNameResId;
    }

    public int getFilterPreviewResId() {
        return filterPreviewResId;
    }

    /**
     * Draws the source through the matrix into a new bitmap; the source is left as it is.
     */
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
