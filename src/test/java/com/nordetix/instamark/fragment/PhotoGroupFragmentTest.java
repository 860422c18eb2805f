/*
 * Fills the image folder with empty files whose modification times place them on chosen days,
 * opens the album from the home screen, and checks grouping, selection and deletion. openAlbum
 * goes through the home album button and the intent it starts. It then idles the main looper so
 * loading finishes before the first pager page is looked up.
 */
package com.nordetix.instamark.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordetix.instamark.bean.PhotoBean;
import com.nordetix.instamark.bean.PhotoList;
import com.nordetix.instamark.config.Constants;
import com.nordetix.instamark.ui.MainActivity;
import com.nordetix.instamark.ui.PhotoActivity;
import com.rcpltfor.inamark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.GregorianCalendar;

/**
 * Opens the album from home on photos made on given days, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGroupFragmentTest {
    private static final File DIR = new File(Constants.IMAGE_DIR);

    /**
     * Each test starts from an empty image folder, since the groups are built from the files in
     * it.
     */
    @Before
    public void clearImages() {
        DIR.mkdirs();
        for (File file : DIR.listFiles()) {
            file.delete();
        }
    }

    @Test
    public void albumFromHomeShowsDaysAndTogglesPhotos() throws Exception {
        photo("a.jpg", 1, 0);
        photo("b.jpg", 2, 0);
        PhotoGroupFragment fragment = openAlbum();
        ViewGroup list = fragment.expandableListView;
        // While both groups are expanded, list children alternate between header and photo row: 0
        // is the later day, 1 holds its photos and 2 is the earlier day.
        assertEquals("2024-05-02", ((TextView) list.getChildAt(0)).getText());
        assertEquals("2024-05-01", ((TextView) list.getChildAt(2)).getText());
        View cell = ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        View checked = cell.findViewById(R.id.iv_photo_checked);
        cell.performClick();
        assertEquals(View.VISIBLE, checked.getVisibility());
        cell.performClick();
        assertEquals(View.INVISIBLE, checked.getVisibility());
        assertTrue(((PhotoActivity) fragment.getActivity()).getSelectedPhotos().isEmpty());
        // Both groups start expanded, so collapsing one leaves the counter at 1.
        fragment.expandableListView.collapseGroup(1);
        assertEquals(1, fragment.expandedGroupCount);
    }

    @Test
    public void groupsByDayNewestFirst() throws Exception {
        photo("a.jpg", 1, 0);
        photo("c.png", 3, 5);
        photo("b.jpg", 3, 30);
        photo("d.jpeg", 2, 0);
        PhotoGroupFragment fragment = openAlbum();
        String shown = "";
        for (int i = 0; i < fragment.groupAdapter.getGroupCount(); i++) {
            PhotoList group = fragment.groupAdapter.getGroup(i);
            shown += group.date;
            for (Object bean : group.photoBeans) {
                shown += " " + new File(((PhotoBean) bean).path).getName();
            }
            shown += ";";
        }
        // Day 3 holds b at minute 30 and c at minute 5, so photos within a day are also newest
        // first; the jpg, png and jpeg files are all picked up.
        assertEquals("2024-05-03 b.jpg c.png;2024-05-02 d.jpeg;2024-05-01 a.jpg;", shown);
    }

    @Test
    public void deleteConfirmDeletesOnlySelectedAndReloads() throws Exception {
        File a = photo("a.jpg", 1, 0), b = photo("b.jpg", 2, 0), c = photo("c.jpg", 2, 9);
        PhotoGroupFragment fragment = openAlbum();
        PhotoActivity album = (PhotoActivity) fragment.getActivity();
        // With nothing selected, the confirm still asks about 0 photos and deletes no file.
        assertEquals("Delete the 0 selected photos?", confirmDelete(album));
        assertTrue(a.exists() && b.exists() && c.exists());
        ViewGroup row = (ViewGroup) fragment.expandableListView.getChildAt(1);
        row.getChildAt(0).performClick();
        // The row under the later day holds c then b; both are selected, so only a survives and
        // the reload leaves one group.
        row.getChildAt(1).performClick();
        assertEquals("Delete the 2 selected photos?", confirmDelete(album));
        assertTrue(a.exists() && !b.exists() && !c.exists());
        assertTrue(album.getSelectedPhotos().isEmpty());
        assertEquals("2024-05-01", fragment.groupAdapter.getGroup(0).date);
        assertEquals(1, fragment.groupAdapter.getGroupCount());
        View last = ((ViewGroup) fragment.expandableListView.getChildAt(1)).getChildAt(0);
        last.performClick();
        confirmDelete(album);
        assertFalse(a.exists());
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // Sends a real down and up touch one pixel inside where the last cell was. The list has
        // reloaded empty by now, so the next confirm must still report 0 selected.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            album.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete the 0 selected photos?", confirmDelete(album));
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(album.getString(R.string.photo_no_new_prompt),
                ((TextView) fragment.emptyView.findViewById(R.id.text)).getText().toString());
    }

    private static File photo(String name, int day, int minute) throws Exception {
        File file = new File(DIR, name);
        file.createNewFile();
        // Only the modification time matters: day picks the group, minute sets the order inside
        // it, and the fixed hour keeps every photo well inside its day.
        file.setLastModified(new GregorianCalendar(2024, 4, day, 10, minute).getTimeInMillis());
        return file;
    }

    private static PhotoGroupFragment openAlbum() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_album).performClick();
        PhotoActivity album = Robolectric.buildActivity(PhotoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PhotoGroupFragment) album.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    private static String confirmDelete(PhotoActivity album) {
        shadowOf(album).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Presses the positive button and idles so the deletion and reload finish, then returns
        // the dialog's message for the caller to check.
        return shadowOf(dialog).getMessage().toString();
    }
}
