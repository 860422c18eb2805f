/*
 * Consumes every tap on a group header by returning true, so the list's default expand or collapse
 * on tap never runs.
 */
package com.nordetix.instamark.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class PhotoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PhotoGroupFragment photoFragment;
    PhotoGroupClickListener(PhotoGroupFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
