/*
 * Gives the Universal Image Loader singleton, initialising it with the default configuration on
 * the application context the first time it is requested.
 */
package com.nordetix.instamark.utils;

import com.nordetix.instamark.WatermarkCameraApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets the image loader up once, with its default configuration on the application context.
 */
public class ImageLoaderHolder {
    private static ImageLoaderHolder instance;

    public static synchronized ImageLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        // The isInited check keeps later calls from initialising the loader again.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(WatermarkCameraApplication.getContext()));
        }
        return loader;
    }
}
