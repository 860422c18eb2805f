package com.nordetix.instamark.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.instamark.WatermarkCameraApplication;
import com.nordetix.instamark.bean.WatermarkBean;
import com.nordetix.instamark.bean.WatermarkList;
import com.nordetix.instamark.config.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the watermark files of a category, in APP_DIR/watermark/<categoryId>/. A category shows
 * "new" while it holds more watermarks than were counted at the last visit to its store.
 */
public class WatermarkListRepository {
    private static final String SEEN_KEY = "watermark_seen_";
    private static WatermarkListRepository instance;

    public static synchronized WatermarkListRepository getInstance() {
        if (instance == null) {
            instance = new WatermarkListRepository();
        }
        return instance;
    }

    public WatermarkList getWatermarkList(int categoryId) {
        ArrayList list = new ArrayList();
        File[] files = new File(Constants.APP_DIR + "watermark" + File.separator + categoryId).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                list.add(new WatermarkBean(file.getPath(), dot > 0 ? name.substring(0, dot) : name));
            }
        }
        return new WatermarkList(list, list.size() > prefs().getInt(SEEN_KEY + categoryId, 0));
    }

    /**
     * Records how many watermarks the category's store showed.
     */
    public void markSeen(int categoryId, int count) {
        prefs().edit().putInt(SEEN_KEY + categoryId, count).commit();
    }

    private SharedPreferences prefs() {
        return WatermarkCameraApplication.getContext().getSharedPreferences(Constants.PREFS_NAME,
                Context.MODE_PRIVATE);
    }
}
