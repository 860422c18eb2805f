/*
 * Checks shared activity behaviour: one alert at a time, the waiting dialog, back key handling,
 * and the share transit screen's restart.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void alertKeepsOneAtATimeAndItsButtonsFinishOrDismiss() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showAlert("first", "Leave", "Stay");
        AlertDialog first = activity.alertDialog;
        activity.showAlert("second", "Leave", "Stay");
        // Showing a second alert hides the first, and alertDialog now refers to the second.
        assertFalse(first.isShowing());
        activity.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks dismiss through the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button only dismisses the alert and keeps the activity open; the positive
        // button below finishes it.
        assertFalse(activity.alertDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.showAlert("third", "Leave", "Stay");
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitingDialogShowsAndHides() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showWaitingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.dismissWaitingDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backLeavesEachScreenButTheStart() {
        for (Class<? extends Activity> type : new Class[]{MainActivity.class, DialogActivity.class,
                BaseShareTransitActivity.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            activity.onBackPressed();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
        // The start screen is only created, not fully set up, and back must leave it open while it
        // closes the other three.
        AppStart start = Robolectric.buildActivity(AppStart.class).create().get();
        start.onBackPressed();
        assertFalse(start.isFinishing());
    }

    @Test
    public void shareTransitReopensTheLaunchScreen() {
        BaseShareTransitActivity activity = Robolectric.buildActivity(BaseShareTransitActivity.class).setup()
                .stop().restart().get();
        assertEquals(AppStart.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
