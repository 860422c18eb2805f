/*
 * Value holder for one crop option: the text and icon resources its row shows and the CropMode it
 * stands for.
 */
package com.nordetix.instamark.fragment;

import com.nordetix.instamark.bean.CropMode;

class CropModeItem {
    final ImageCropFragment fragment;
    public int textResId;
    public int iconResId;
    public CropMode mode;

    public CropModeItem(ImageCropFragment fragment, int textResId, int iconResId, CropMode mode) {
        this.fragment = fragment;
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.mode = mode;
    }
}
