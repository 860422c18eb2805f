package com.nordetix.instamark.config;

import android.os.Environment;

import java.io.File;

public class Constants {
    /**
     * The app's folder on external storage. It ends with a separator, so names can be appended.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "WatermarkCamera" + File.separator;
    public static final String IMAGE_DIR = APP_DIR + "image";
    public static final String CACHE_DIR = APP_DIR + "cache";
    public static final String TEMP_DIR = APP_DIR + "temp";
    /**
     * Shared images are temporary, so they go to the temp folder that start-up creates.
     */
    public static final String SHARE_DIR = TEMP_DIR;
    public static final String PREFS_NAME = "watermark_camera";
}
