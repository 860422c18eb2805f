/*
 * Callbacks that a crop fragment's host activity implements; finished watermark images arrive
 * through onWatermarkReady.
 */
package com.nordetix.instamark.fragment;

import android.os.Bundle;

import com.nordetix.instamark.bean.WatermarkImage;

public interface CropHost {
    void dismiss();

    Bundle getBundle();

    void onWatermarkReady(WatermarkImage image);

    void refresh();
}
