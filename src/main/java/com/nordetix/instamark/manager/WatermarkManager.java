/*
 * Process-wide cache from watermark file path to its decoded form. get and put are synchronized on
 * the single instance, so calls from several threads do not interleave inside the map. get returns
 * null for a path never put, and no method here removes an entry.
 */
package com.nordetix.instamark.manager;

import com.nordetix.instamark.watermark.model.DecodedWatermark;

import java.util.HashMap;

/**
 * Caches decoded watermarks by their file path.
 */
public class WatermarkManager {
    private static WatermarkManager instance;
    private final HashMap<String, DecodedWatermark> cache = new HashMap<String, DecodedWatermark>();

    public static synchronized WatermarkManager getInstance() {
        if (instance == null) {
            instance = new WatermarkManager();
        }
        return instance;
    }

    public synchronized DecodedWatermark get(String filePath) {
        return cache.get(filePath);
    }

    public synchronized void put(String filePath, DecodedWatermark decoded) {
        cache.put(filePath, decoded);
    }
}
