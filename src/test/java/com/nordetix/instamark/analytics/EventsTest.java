/*
 * Fires every public method of seven analytics event classes by reflection. It then checks that
 * the log under one tag holds exactly one "onEvent <id> <label>" message per expected call.
 */
package com.nordetix.instamark.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void everyEventReachesTheAgentWithItsIdAndLabel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> events : new Class[]{AlbumEvents.class, CropFilterEvents.class, CustomEditEvents.class,
                DoneShareEvents.class, HomeEvents.class, MenuEvents.class, TemplateEditEvents.class}) {
            for (Method method : events.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers())) {
                    // Arguments follow each method's shape: the context alone, the context and the
                    // text "to_mail", or the context and the number 7. That 7 then shows up in
                    // labels such as template_7 and paint_style_7.
                    Object[] args = {context, 7};
                    if (method.getParameterCount() == 1) {
                        args = new Object[]{context};
                    } else if (method.getParameterTypes()[1] == String.class) {
                        args = new Object[]{context, "to_mail"};
                    }
                    // A null receiver means each public method must be static.
                    method.invoke(null, args);
                }
            }
        }
        List<String> sent = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            sent.add(item.msg);
        }
        List<String> expected = new ArrayList<String>();
        // In each line the first word is the event id and the rest are its labels, so "Album
        // Album_delete Album_share" expects two messages with id Album. favorbutton is listed
        // twice, so two such messages must be sent.
        for (String line : new String[]{"Album Album_delete Album_share", "Crop&Filter 7",
                "Custom_edit text text_done text_back paint_style_7 paint_style paint_done paint_back sticker"
                        + " sticker_type_7 custom_weather custom_time custom_location custom_price custom_paint"
                        + " custom_done custom_store_7",
                "done_share to_mail done_share_home done_share_back", "Home store album custom template",
                "menu menu_setting menu_personalinfo menu_personalinfo_avatar menu_rate menu_feedback menu_share"
                        + " menu_followus menu_moreapps",
                "Template_edit template_7 template_7_store favorite sreach_place user_image_select select_location"
                        + " select_avatar user_rate favorbutton favorbutton_cancel favorbutton"}) {
            String[] words = line.split(" ");
            for (String label : Arrays.copyOfRange(words, 1, words.length)) {
                expected.add("onEvent " + words[0] + " " + label);
            }
        }
        // getDeclaredMethods returns methods in no set order, so both lists are sorted before
        // comparing; duplicates still count.
        Collections.sort(sent);
        Collections.sort(expected);
        assertEquals(expected, sent);
    }
}
