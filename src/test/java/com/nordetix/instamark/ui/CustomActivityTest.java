/*
 * Runs the custom editing flow from MainActivity. It picks the image built by png(200, 100),
 * applies filter 1, crops, adds a sticker by its asset URI and saves. It then checks bitmap
 * pixels, the saved photo and the order of analytics events. png and IDLE come in through the
 * static import of ImageCropFragmentTest; pixel here reads one pixel of an ImageView's bitmap.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.*;
import static com.nordetix.instamark.fragment.ImageCropFragmentTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.*;

import com.nordetix.instamark.Loopers;
import com.nordetix.instamark.bean.*;
import com.nordetix.instamark.manager.PhotoRepository;
import com.rcpltfor.inamark.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    @Test
    public void picksFiltersCropsStampsAndSaves() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_custom).performClick();
        // -1 is Activity.RESULT_OK, delivered to the picker MainActivity started. MainActivity
        // then starts CustomActivity, whose intent the next line takes.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), -1, new Intent().setData(png(200, 100)));
        CustomActivity edit = Robolectric.buildActivity(CustomActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView filters = (GridView) edit.findViewById(R.id.gv_filter);
        filters.performItemClick(filters.getChildAt(1), 1, 0);
        // The filter result arrives on a looper, so the test waits for IDLE before reading pixels.
        Loopers.idleUntil(IDLE);
        ImageView crop = (ImageView) edit.findViewById(R.id.iv_crop_image);
        assertEquals(Color.red(pixel(crop, 150, 50)), Color.blue(pixel(crop, 150, 50)));
        assertEquals(0, filters.getChildAt(1).findViewById(R.id.iv_filter_checked).getVisibility());
        edit.findViewById(R.id.btn_crop_done).performClick();
        Loopers.idleUntil(IDLE);
        ImageView image = (ImageView) edit.findViewById(R.id.iv_custom_image);
        assertNull(edit.findViewById(R.id.iv_crop_image));
        // The crop view is detached by now, but the local reference still holds its bitmap. Source
        // x 100 shows at x 50 of the edited image, so the crop drops 50 pixels on the left.
        assertEquals(pixel(crop, 100, 0), pixel(image, 50, 0));
        edit.findViewById(R.id.btn_sticker).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), -1,
                new Intent().setData(Uri.parse("assets://chartlet/6/6_1.png")));
        // The sticker changes the edited pixel at (50, 50) away from the cropped source.
        assertNotEquals(pixel(crop, 100, 50), pixel(image, 50, 50));
        edit.findViewById(R.id.btn_done).performClick();
        assertTrue(edit.isFinishing());
        PhotoList day = (PhotoList) PhotoRepository.getInstance().getPhotoGroups(0).get(0);
        assertTrue(((PhotoBean) day.photoBeans.get(0)).path.endsWith(".jpg"));
        // (?s) lets .* span line breaks; the three events must appear in this order.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").toString()
                .matches("(?s).*Crop&Filter 1.*sticker.*custom_done.*"));
    }

    /**
     * Throws ClassCastException if the view's drawable is not a BitmapDrawable.
     */
    static int pixel(ImageView v, int x, int y) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(x, y);
    }
}
