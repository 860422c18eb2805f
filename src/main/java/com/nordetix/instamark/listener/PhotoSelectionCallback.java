/*
 * Listener for the album's pages; refreshViews calls onPhotosChanged on each registered one.
 */
package com.nordetix.instamark.listener;

public interface PhotoSelectionCallback {
    void onSelectionChanged();

    void onPhotosChanged();
}
