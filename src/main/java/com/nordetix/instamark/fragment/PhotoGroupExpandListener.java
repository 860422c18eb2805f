/*
 * Records an expanded group in the photo fragment: the latest expanded position, the set of
 * expanded positions and that set's size. Because it is a set, expanding the same group again does
 * not raise the count.
 */
package com.nordetix.instamark.fragment;

import android.widget.ExpandableListView;

class PhotoGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final PhotoGroupFragment photoFragment;
    PhotoGroupExpandListener(PhotoGroupFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    public void onGroupExpand(int groupPosition) {
        photoFragment.expandedGroup = groupPosition;
        photoFragment.expandedGroups.add(groupPosition);
        photoFragment.expandedGroupCount = photoFragment.expandedGroups.size();
    }
}
