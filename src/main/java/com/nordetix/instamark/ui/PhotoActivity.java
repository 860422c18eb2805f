/*
 * Album screen with a single tab, whose id 0 is passed to PhotoGroupFragment.newInstance for its
 * page. Pages share the selectedPhotos set and register as PhotoSelectionCallback listeners;
 * refreshViews tells each of them to reload.
 */
package com.nordetix.instamark.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.nordetix.instamark.bean.FragmentInfo;
import com.nordetix.instamark.fragment.PhotoGroupFragment;
import com.nordetix.instamark.listener.PhotoSelectionCallback;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The album: one tab of the app's own images. It holds the photos selected across its pages.
 */
public class PhotoActivity extends BaseFragmentActivity {
    /**
     * One set shared by all pages, so a selection survives page switches; clearSelection empties
     * it without notifying listeners.
     */
    private final HashSet selectedPhotos = new HashSet();
    private final ArrayList<PhotoSelectionCallback> photoListeners = new ArrayList<PhotoSelectionCallback>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Must be filled before initTabs, which builds the tabs from it.
        fragmentInfos = new ArrayList();
        fragmentInfos.add(new FragmentInfo(0, getString(R.string.photo_tab_mine)));
        initTabs();
    }

    @Override
    public Fragment createFragment(int fragmentId) {
        return PhotoGroupFragment.newInstance(fragmentId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo, menu);
        return true;
    }

    public HashSet getSelectedPhotos() {
        return selectedPhotos;
    }

    public void clearSelection() {
        selectedPhotos.clear();
    }

    public void addPhotoListener(PhotoSelectionCallback listener) {
        photoListeners.add(listener);
    }

    public void removePhotoListener(PhotoSelectionCallback listener) {
        photoListeners.remove(listener);
    }

    /**
     * Tells each listener that the photos changed, so the pages reload them.
     */
    public void refreshViews() {
        // Iterating over a copy lets a listener add or remove itself during the loop without a
        // ConcurrentModificationException.
        for (PhotoSelectionCallback listener : new ArrayList<PhotoSelectionCallback>(photoListeners)) {
            listener.onPhotosChanged();
        }
    }
}
