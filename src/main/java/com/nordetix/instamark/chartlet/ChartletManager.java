package com.nordetix.instamark.chartlet;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nordetix.instamark.WatermarkCameraApplication;
import com.nordetix.instamark.config.Constants;
import com.nordetix.instamark.utils.ImageLoaderHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the stickers of a tab as assets:// URIs, and hands a picked one to the listener. Tab 0,
 * "recently", holds the stickers picked before, newest first; in secure mode it is neither shown
 * nor stored.
 */
public class ChartletManager {
    public static final int RECENTLY_ID = 0;
    private static final String RECENT_KEY = "recent_chartlets";
    private static ChartletManager instance;
    private ChartletPickListener listener;
    private boolean secure;

    public static synchronized ChartletManager getInstance() {
        if (instance == null) {
            instance = new ChartletManager();
        }
        return instance;
    }

    public void setListener(ChartletPickListener listener) {
        this.listener = listener;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public ArrayList<String> getChartlets(int tabId) {
        ArrayList<String> uris = new ArrayList<String>();
        if (tabId == RECENTLY_ID) {
            if (!secure) {
                uris.addAll(loadRecent());
            }
            return uris;
        }
        String dir = "chartlet/" + tabId;
        try {
            for (String name : WatermarkCameraApplication.getContext().getAssets().list(dir)) {
                uris.add("assets://" + dir + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uris;
    }

    /**
     * Records the pick as the newest of "recently", unless in secure mode, and hands it on.
     */
    public void pick(String assetsUri) {
        if (!secure) {
            ArrayList<String> recent = loadRecent();
            recent.remove(assetsUri);
            recent.add(0, assetsUri);
            prefs().edit().putString(RECENT_KEY, TextUtils.join("\n", recent)).commit();
        }
        if (listener != null) {
            listener.onChartletPicked(assetsUri);
        }
    }

    private ArrayList<String> loadRecent() {
        String saved = prefs().getString(RECENT_KEY, "");
        return new ArrayList<String>(saved.length() == 0 ? new ArrayList<String>()
                : Arrays.asList(TextUtils.split(saved, "\n")));
    }

    private SharedPreferences prefs() {
        return WatermarkCameraApplication.getContext().getSharedPreferences(Constants.PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Stops the thumbnail loads still pending.
     */
    public void cancel() {
        ImageLoaderHolder.getInstance().getImageLoader().stop();
    }

    public void release() {
        listener = null;
        secure = false;
    }
}
