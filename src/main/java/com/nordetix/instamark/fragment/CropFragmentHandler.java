/*
 * Turns result codes from background work into UI changes for the crop fragment. It can show a
 * filtered bitmap, pass a finished watermark image to the host activity, or show a failure toast.
 */
package com.nordetix.instamark.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordetix.instamark.bean.WatermarkImage;
import com.nordetix.instamark.ui.BaseActivity;
import com.nordetix.instamark.utils.ToastUtil;
import com.rcpltfor.inamark.R;

/**
 *控制View的事件处理
 */
class CropFragmentHandler extends Handler {
    final ImageCropFragment fragment;

    CropFragmentHandler(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Whatever the code, even one no case matches, the orientation lock and the waiting dialog
        // are released after the switch.
        switch (msg.what) {
            // 1001 carries the filtered Bitmap, which is shown and also kept as filteredBitmap.
            case 1001:
                Bitmap b = (Bitmap) msg.obj;
                fragment.cropImageView.setImageBitmap(b);
                fragment.filteredBitmap = b;
                break;
            // 1003 is sent by WatermarkLoadThread; the host activity must implement CropHost for
            // this cast to succeed.
            case 1003:
                WatermarkImage image = (WatermarkImage) msg.obj;
                ((CropHost) fragment.getActivity()).onWatermarkReady(image);
                break;
            case 1002:
                ToastUtil.show(fragment.getActivity(), R.string.filter_fail, Toast.LENGTH_SHORT);
                break;
            case 1004:
                ToastUtil.show(fragment.getActivity(), R.string.crop_image_fail, Toast.LENGTH_LONG);
                break;
        }
        //解除锁定
        ((BaseActivity) fragment.getActivity()).unlockOrientation();
        ((BaseActivity) fragment.getActivity()).dismissWaitingDialog();
    }
}
