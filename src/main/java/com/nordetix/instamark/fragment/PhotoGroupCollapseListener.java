/*
 * Keeps the photo fragment's record of expanded groups in step when a group collapses, updating
 * both expandedGroups and expandedGroupCount.
 */
package com.nordetix.instamark.fragment;

import android.widget.ExpandableListView;

class PhotoGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final PhotoGroupFragment photoFragment;
    PhotoGroupCollapseListener(PhotoGroupFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    /**
     * The collapsed group leaves the set, and the count follows it.
     */
    public void onGroupCollapse(int groupPosition) {
        photoFragment.expandedGroups.remove(groupPosition);
        photoFragment.expandedGroupCount = photoFragment.expandedGroups.size();
    }
}
