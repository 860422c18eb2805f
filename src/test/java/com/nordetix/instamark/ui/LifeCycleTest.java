/*
 * Checks the order in which analytics and ad life-cycle calls reach the log. logs keeps messages
 * from the three tags, drops onEvent entries and clears the log, so each check sees only one
 * activity's calls.
 */
package com.nordetix.instamark.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleTest {

    private static List<String> logs() {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.matches("MobclickAgent|FlurryAgent|AdView") && !item.msg.startsWith("onEvent")) {
                logs.add(item.msg);
            }
        }
        ShadowLog.clear();
        return logs;
    }

    @Test
    public void analyticsAndAdFollowTheScreen() {
        // MainActivity wraps its Umeng resume and pause in a Flurry session. ChartletsActivity
        // starts no session and follows each Umeng call with the matching ad call; destroy comes
        // last.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals("[onStartSession MainActivity, onResume MainActivity, onPause MainActivity,"
                + " onEndSession MainActivity]", logs().toString());
        Robolectric.buildActivity(ChartletsActivity.class).setup().pause().destroy();
        assertEquals("[onResume ChartletsActivity, resume, onPause ChartletsActivity, pause, destroy]",
                logs().toString());
    }
}
