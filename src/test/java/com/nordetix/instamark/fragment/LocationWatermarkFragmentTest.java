/*
 * Drives the location watermark list of the custom screen from template files written into one
 * watermark folder. open starts the screen, shows the list and waits for its first row. tap picks
 * a row entry and waits until the shown image equals a bitmap drawn here with the same red, size
 * 20 text as the templates' config. Row child 0 starts the store screen and carries the new badge.
 */
package com.nordetix.instamark.fragment;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.nordetix.instamark.Loopers;
import com.nordetix.instamark.bean.WatermarkImage;
import com.nordetix.instamark.config.Constants;
import com.nordetix.instamark.ui.*;
import com.rcpltfor.inamark.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LocationWatermarkFragmentTest {
    static String DIR = Constants.APP_DIR + "watermark/2002/";
    CustomActivity activity;
    ViewGroup row;

    /**
     * Each test starts from an empty folder, since the row length and the picture given to open
     * depend on its files.
     */
    @Before
    public void clear() {
        new File(DIR).mkdirs();
        for (File file : new File(DIR).listFiles()) {
            file.delete();
        }
    }

    @Test
    public void locationListDrawsAndReloadsAfterStore() throws Exception {
        write("a", "At {value}");
        Location location = new Location("gps");
        location.setLatitude(12.5);
        location.setLongitude(-3.25);
        shadowOf((LocationManager) getApplication().getSystemService("location")).setLastKnownLocation("gps", location);
        open();
        // Hands the screen a blank 200x60 image, the size drawn() makes, so later taps draw onto
        // it.
        activity.onWatermarkReady(new WatermarkImage(drawn()));
        assertTrue(badgeShown());
        // {value} becomes the last known gps position, so "At {value}" is drawn as "At 12.5,
        // -3.25".
        tap(1, drawn("At 12.5, -3.25"));

        row.getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(WatermarkActivity.class, store).setup();
        // The store screen is built on the started intent before its OK result is delivered, and
        // the badge must then disappear once the reload runs.
        shadowOf(activity).receiveResult(store, Activity.RESULT_OK, null);
        Loopers.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !badgeShown();
            }
        });
        activity.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentById(R.id.watermark_container));
    }

    @Test
    public void badgeWhileMoreThanStoreCounted() throws Exception {
        // The store screen opens while one file exists and a second file is written afterwards, so
        // the list holds more files than the store saw and keeps the badge.
        write("b", "");
        Robolectric.buildActivity(WatermarkActivity.class).setup();
        write("c", "");
        open();
        assertTrue(badgeShown());
    }

    @Test
    public void tapDrawsNothingUnreadyOrUnreadableAndUsesCache() throws Exception {
        shadowOf((LocationManager) getApplication().getSystemService("location")).setProviderEnabled("gps", false);
        write("d", "At {value}");
        // A lone quote closes the JSON string early, so this file cannot be parsed.
        write("e", "\"");
        write("f", "Early");
        open();
        row.getChildAt(3).performClick();
        activity.onWatermarkReady(new WatermarkImage(drawn()));
        row.getChildAt(2).performClick();
        // With gps off the value is empty, so only "At " is drawn.
        tap(1, drawn("At "));
        assertEquals(1, shadowOf(getApplication()).getNextStartedActivity().getIntExtra("dialog_type", 0));
        new File(DIR + "d").delete();
        // The expected bitmap draws "At " twice on one spot, so this tap must add onto the
        // previous result, using a template read before its file was deleted.
        tap(1, drawn("At ", "At "));
    }

    boolean badgeShown() {
        return row.getChildAt(0).findViewById(R.id.imageview_new).isShown();
    }

    Bitmap drawn(String... texts) {
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(20);
        for (String text : texts) {
            new Canvas(bitmap).drawText(text, 10, 50, paint);
        }
        return bitmap;
    }

    void tap(int position, final Bitmap expected) throws Exception {
        row.getChildAt(position).performClick();
        Loopers.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ImageView shown = activity.findViewById(R.id.iv_custom_image);
                return ((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(expected);
            }
        });
    }

    void write(String name, String template) throws Exception {
        Files.write(new File(DIR + name).toPath(), ("{\"id\":1,\"template\":\"" + template
                + "\",\"config\":{\"textColor\":\"#FF0000\",\"textSize\":20}}").getBytes());
    }

    void open() throws Exception {
        activity = Robolectric.buildActivity(CustomActivity.class, new Intent().putExtra(
                CustomActivity.EXTRA_IMAGE_URI, Uri.fromFile(new File(DIR).listFiles()[0]))).setup().get();
        activity.findViewById(R.id.btn_watermark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Loopers.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                row = (ViewGroup) activity.<ViewGroup>findViewById(R.id.list_view).getChildAt(0);
                // The row holds one child per file plus the store entry, so the wait ends once it
                // has more children than files.
                return row.getChildCount() > new File(DIR).list().length;
            }
        });
    }
}
