/*
 * Opens the custom screen on a generated 40 by 50 picture and checks the crop fragment's mode
 * grid, its filter failure path and its cancel button.
 */
package com.nordetix.instamark.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.*;

import com.nordetix.instamark.Loopers;
import com.nordetix.instamark.ui.CustomActivity;
import com.rcpltfor.inamark.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ImageCropFragmentTest {
    /**
     * This is true once the newest dialog has closed, and the filter test waits on it before
     * reading the toast.
     */
    public static final Callable<Boolean> IDLE = new Callable<Boolean>() {
        public Boolean call() {
            return !ShadowDialog.getLatestDialog().isShowing();
        }
    };
    private ImageCropFragment fragment;

    /**
     * Writes a PNG whose pixel at column x, row y has red x and green y, so the top-left pixel of
     * a crop tells where the crop began.
     */
    public static Uri png(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w * h; i++) {
            b.setPixel(i % w, i / w, Color.rgb(i % w, i / w, 0));
        }
        File png = File.createTempFile("pick", ".png");
        OutputStream out = new FileOutputStream(png);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(png);
    }

    private GridView open(int id) throws Exception {
        fragment = (ImageCropFragment) Robolectric.buildActivity(CustomActivity.class,
                new Intent().putExtra(CustomActivity.EXTRA_IMAGE_URI, png(40, 50))).setup().get()
                .getFragmentManager().findFragmentById(R.id.crop_container);
        return (GridView) fragment.getView().findViewById(id);
    }

    @Test
    public void cropsToEachModeCentred() throws Exception {
        GridView modes = open(R.id.gv_crop_mode);
        String crops = "";
        for (int i = 0; i < 3; i++) {
            modes.performItemClick(modes.getChildAt(i), i, 0);
            Bitmap crop = fragment.createWatermarkImage().getBitmap();
            crops += ((TextView) modes.getChildAt(i)).getText() + " " + crop.getWidth() + "x" + crop.getHeight()
                    + " " + Integer.toHexString(crop.getPixel(0, 0)) + " ";
        }
        // These are centred crops of the 40x50 picture. 1:1 drops 10 rows and starts at row 5
        // (green 05). 3:4 is 37 wide and starts at column 1 (red 01). 4:3 is 30 high and starts at
        // row 10 (green 0a).
        assertEquals("1:1 40x40 ff000500 3:4 37x50 ff010000 4:3 40x30 ff000a00 ", crops);
    }

    @Test
    public void failedFilterShowsToast() throws Exception {
        GridView filters = open(R.id.gv_filter);
        ((BitmapDrawable) fragment.cropImageView.getDrawable()).getBitmap().recycle();
        filters.performItemClick(filters.getChildAt(1), 1, 0);
        Loopers.idleUntil(IDLE);
        assertEquals(fragment.getString(R.string.filter_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelBeforeAnImageClosesTheScreen() throws Exception {
        open(R.id.gv_filter);
        fragment.getView().findViewById(R.id.btn_crop_cancel).performClick();
        assertTrue(fragment.getActivity().isFinishing());
    }
}
