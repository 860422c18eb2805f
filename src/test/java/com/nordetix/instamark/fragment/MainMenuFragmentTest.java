/*
 * Checks that a home menu row opens an installed app, falls back to a market page when the app is
 * absent, and ignores a second tap within one second.
 */
package com.nordetix.instamark.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.nordetix.instamark.ui.MainActivity;
import com.rcpltfor.inamark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {

    @Test
    public void rowOpensTheAppOrItsMarketPageOncePerSecond() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        ComponentName photos = new ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.Home");
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        // An activity with a MAIN/LAUNCHER filter makes the package manager report a launch intent
        // for this package; the first row's package gets none and so opens its market page.
        packages.addActivityIfNotPresent(photos);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(photos, launcher);
        ViewGroup menu = (ViewGroup) home.getFragmentManager().findFragmentById(R.id.main_menu).getView();

        menu.getChildAt(0).performClick();
        assertEquals("market://details?id=com.android.camera2", shadow.getNextStartedActivity().getDataString());
        menu.getChildAt(1).performClick();
        // This click comes within a second of the first one, so nothing starts.
        assertNull(shadow.getNextStartedActivity());
        // Advances the main looper clock by a full second, after which the same row starts the
        // registered component.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        menu.getChildAt(1).performClick();
        assertEquals(photos, shadow.getNextStartedActivity().getComponent());
    }
}
