/*
 * Checks DialogActivity as started through showTypeDialog. For types 1 to 3 an alert appears, its
 * positive button opens a settings screen, and its negative button only finishes; type 0 shows no
 * alert. pressButton runs one round and returns the finishing activity, so the caller can read
 * what it started.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    /**
     * Starts DialogActivity as showTypeDialog does, then presses one button of its alert.
     */
    private DialogActivity pressButton(int type, int button) {
        DialogActivity.showTypeDialog(type);
        // The intent is taken from the application, and the next line requires
        // FLAG_ACTIVITY_NEW_TASK for this start from a non-activity context.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertFalse(activity.getActionBar().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void eachTypeOpensItsSettingsOrCloses() {
        // Type 1 opens location settings; types 2 and 3 both open wireless settings.
        Intent location = shadowOf(pressButton(1, DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());
        assertNull(shadowOf(pressButton(1, DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity());
        Intent network = shadowOf(pressButton(2, DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, network.getAction());
        assertNull(shadowOf(pressButton(2, DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity());
        Intent weather = shadowOf(pressButton(3, DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, weather.getAction());
        assertNull(shadowOf(pressButton(3, DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity());
    }

    @Test
    public void otherTypesShowNoAlert() {
        // Clears the dialog left by earlier tests, so null below means this launch showed none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(DialogActivity.class, new Intent().putExtra("dialog_type", 0)).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
