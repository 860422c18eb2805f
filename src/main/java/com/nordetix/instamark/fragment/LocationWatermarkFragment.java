/*
 * Watermark list for category 2002, which the base class maps to the location category.
 */
package com.nordetix.instamark.fragment;

/**
 *地址水印
 */
public class LocationWatermarkFragment extends WatermarkListFragmentBase {
    protected int getCategoryId() {
        return 2002;
    }
}
