/*
 * Launches the start activity with the package's launch intent and waits until it finishes. It
 * checks what init left on disk and in preferences. It then opens the home screen that init
 * started and prints its visible texts.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetix.instamark.Loopers;
import com.nordetix.instamark.config.Constants;
import com.nordetix.utils.PreferenceUtils;
import com.rcpltfor.inamark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Starts the app as the launcher would, lets init finish, and prints the screen it ends on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesWatermarksAndOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File kept = new File(Constants.APP_DIR + "watermark/2002/location_1.json");
        kept.getParentFile().mkdirs();
        // A watermark file present before start must keep its content afterwards, so the copy
        // leaves existing files alone while still creating others such as price_1.json.
        Files.write(kept.toPath(), "copied before".getBytes());
        AppStart start = Robolectric.buildActivity(AppStart.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        // This is checked right after setup, before any waiting, so the .nomedia file must be made
        // during start-up itself.
        assertTrue(new File(Constants.APP_DIR + ".nomedia").exists());
        // The wait ends once the start screen has called finish.
        Loopers.idleUntil(start::isFinishing);

        assertEquals("100%", ((TextView) start.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) start.findViewById(R.id.pb_init)).getProgress());
        assertTrue(PreferenceUtils.getBoolean(start, Constants.PREFS_NAME, "showLogo", false));
        assertTrue(new File(Constants.APP_DIR + "watermark/2007/price_1.json").isFile());
        assertEquals("copied before", new String(Files.readAllBytes(kept.toPath())));

        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        StringBuilder screen = new StringBuilder(home.getClass().getSimpleName() + ":");
        collectTexts(home.getWindow().getDecorView(), screen);
        System.out.println("Screen " + screen);
        assertTrue(screen.toString(), screen.toString().startsWith("MainActivity: [Custom] [Album] [Camera] [Photos]"));
    }

    /**
     * Walks the tree depth-first with parents before children, so texts come out in layout order.
     * Hidden TextViews are skipped, and the loop condition stops at views that are not groups.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
