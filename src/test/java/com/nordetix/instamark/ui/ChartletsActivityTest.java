/*
 * Drives ChartletsActivity under Robolectric: it checks the tab titles, the analytics event logged
 * on a tab switch, and the result set when a grid cell is tapped. It also checks the recent-picks
 * page, which stays empty while the keyguard is locked and secure. open builds a fully set-up
 * activity, page finds a pager page by its left edge, and tap clicks one cell of that page. pick
 * chains open, tap and destroy and returns the chosen URI. Picks carry into later opens within a
 * test, so the order of calls in the second test matters.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nordetix.instamark.chartlet.ChartletManager;
import com.rcpltfor.inamark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Opens the sticker picker, switches tabs and picks stickers by tapping them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartletsActivityTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * pager and its grids are laid out before the helpers read them.
     */
    private static ActivityController<ChartletsActivity> open() {
        return Robolectric.buildActivity(ChartletsActivity.class).setup();
    }

    /** The page at a tab position, among the pages the pager holds (the current one and its neighbours). */
    private static GridView page(Activity activity, int position) {
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.pager);
        // The loop has no bound. If no child starts at position * width, getChildAt returns null
        // past the last child and the call throws. The tab must therefore be one the pager
        // currently holds. For example, with a pager 480 wide, tab 1 is the child whose left edge
        // is 480.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return (GridView) pager.getChildAt(i);
            }
        }
    }

    private static void tap(Activity activity, int position, int item) {
        GridView grid = page(activity, position);
        // The index serves as both position and id, and the cell at the same child index is
        // passed. This only matches while the grid shows from its first item.
        grid.performItemClick(grid.getChildAt(item), item, item);
    }

    private static String pick(int position, int item) {
        ActivityController<ChartletsActivity> controller = open();
        tap(controller.get(), position, item);
        controller.destroy();
        // The result is read after destroy; the activity object still holds what it stored with
        // setResult, so the URI survives the teardown.
        return shadowOf(controller.get()).getResultIntent().getData().toString();
    }

    @Test
    public void tapOnStickerReturnsItsUri() {
        ActivityController<ChartletsActivity> controller = open();
        ChartletsActivity activity = controller.get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        String titles = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles += ((TextView) tabs.getChildAt(i)).getText() + ",";
        }
        assertEquals("Recently,Word art,Text box,Mood,Festival,Stamp,", titles);
        // Clearing here makes get(0) below the first event logged by the tab clicks.
        ShadowLog.clear();
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(1).performClick();
        // Only the first entry is checked, and it comes from the click on tab 3 ("Mood"). The
        // later click on tab 1 leaves Word art showing for the tap below.
        assertEquals("onEvent Custom_edit sticker_type_3", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);

        // Word art is pager page 1; its second cell gives the 6_2 asset.
        tap(activity, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("assets://chartlet/6/6_2.png", shadow.getResultIntent().getData().toString());
        assertEquals(R.anim.share_activity_down, shadow.getPendingTransitionExitAnimationResourceId());
        controller.destroy();
        // A pick made straight through ChartletManager after destroy leaves the finished
        // activity's result at 6_2.
        ChartletManager.getInstance().pick("assets://chartlet/6/6_1.png");
        assertEquals("assets://chartlet/6/6_2.png", shadow.getResultIntent().getData().toString());
    }

    @Test
    public void recentlyListsPicksNewestFirstUnlessSecure() {
        // Text box item 0 is picked twice. The recent page still lists two entries, with that pick
        // first, so a repeat moves to the front instead of being listed again.
        pick(2, 0);
        pick(1, 1);
        pick(2, 0);
        ActivityController<ChartletsActivity> controller = open();
        GridView recent = page(controller.get(), 0);
        assertEquals(2, recent.getCount());
        assertEquals("assets://chartlet/7/7_1.png", recent.getItemAtPosition(0));
        assertEquals("assets://chartlet/6/6_2.png", recent.getItemAtPosition(1));
        controller.destroy();

        // The destroyed activity is used only to reach the keyguard service.
        KeyguardManager keyguard = (KeyguardManager) controller.get().getSystemService(Activity.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        // While locked and secure, a pick still returns its URI, but the recent page opened
        // afterwards is empty.
        assertEquals("assets://chartlet/7/7_2.png", pick(2, 1));
        controller = open();
        assertEquals(0, page(controller.get(), 0).getCount());
        controller.destroy();
        shadowOf(keyguard).setKeyguardLocked(false);
        // After unlocking, the count is back to 2, not 3, so the pick made while secure was not
        // recorded.
        assertEquals(2, page(open().get(), 0).getCount());
    }
}
