/*
 * Lists the crop aspect ratios, each as a width part and a height part, for example 3 to 4.
 */
package com.nordetix.instamark.bean;

/**
 * A crop ratio, width to height.
 */
public enum CropMode {
    ONE_ONE(1, 1), THREE_FOUR(3, 4), FOUR_THREE(4, 3);

    public final int widthRatio;
    public final int heightRatio;

    CropMode(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }
}
