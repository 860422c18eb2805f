/*
 * Creates folders 2002 and 2003 under Constants.APP_DIR's watermark directory, each holding one
 * file named "0" plus its id. It opens WatermarkActivity on category 2003 and checks the first
 * list row, then switches to 2002 from the title menu. After the switch it checks the list, the
 * highlighted menu row and that the menu hides.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.*;

import com.nordetix.instamark.config.Constants;
import com.rcpltfor.inamark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WatermarkActivityTest {

    @Test
    public void opensOnCategoryAndSwitchesFromMenu() throws Exception {
        for (String id : new String[]{"2002", "2003"}) {
            new File(Constants.APP_DIR + "watermark/" + id).mkdirs();
            new File(Constants.APP_DIR + "watermark/" + id + "/0" + id).createNewFile();
        }
        WatermarkActivity store = Robolectric.buildActivity(WatermarkActivity.class,
                new Intent().putExtra("watermark_catagory_id", 2003)).setup().get();
        ListView list = store.findViewById(R.id.lv_watermark);
        // The first row shows the file name from folder 2003, so the list follows the category id
        // in the intent.
        assertEquals("02003", ((TextView) list.getChildAt(0)).getText().toString());

        store.findViewById(R.id.btn_title).performClick();
        // Idling lets the fragment transaction that shows the menu run.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = store.getFragmentManager().findFragmentById(R.id.menu_container);
        assertFalse(menu.isHidden());
        ListView categories = (ListView) menu.getView();
        // A null view is enough here; position 0 of the menu is category 2002.
        categories.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02002", ((TextView) list.getChildAt(0)).getText().toString());
        // The chosen row is marked with a fixed background color.
        assertEquals(0xFFFFE0B2, ((ColorDrawable) categories.getChildAt(0).getBackground()).getColor());
        assertTrue(menu.isHidden());
    }
}
