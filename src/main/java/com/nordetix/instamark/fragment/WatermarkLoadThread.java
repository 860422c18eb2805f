/*
 * Builds the watermark image off the main thread and reports through the crop fragment's handler:
 * code 1003 with the image on success, or 1004 on any throwable.
 */
package com.nordetix.instamark.fragment;

import android.os.Message;

import com.nordetix.instamark.bean.WatermarkImage;

/**
 *加载水印
 */
class WatermarkLoadThread extends Thread {
    final ImageCropFragment fragment;

    WatermarkLoadThread(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            //加载水印
            WatermarkImage image = fragment.createWatermarkImage();
            Message msg = fragment.handler.obtainMessage();
            msg.what = 1003;
            msg.obj = image;
            fragment.handler.sendMessage(msg);


        } catch (Throwable e) {
            // Catching Throwable also covers errors such as OutOfMemoryError, so the handler still
            // dismisses the waiting dialog.
            fragment.handler.sendEmptyMessage(1004);
            e.printStackTrace();
        }
    }
}
