/*
 * Lays out a list of PhotoList groups as an expandable list. Each group view shows the day's date,
 * and each child is one row of up to three photo cells, so a child position maps to a slice of the
 * group's photoBeans. Selection lives in the activity's HashSet, which bindPhoto reads to draw
 * each checkmark and toggles on a tap before calling the callback.
 */
package com.nordetix.instamark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.instamark.bean.PhotoBean;
import com.nordetix.instamark.bean.PhotoList;
import com.nordetix.instamark.listener.PhotoSelectionCallback;
import com.nordetix.instamark.ui.PhotoActivity;
import com.nordetix.instamark.utils.ImageLoaderHolder;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One group a day, titled with its date; its children are rows of thumbnails. A tap on a photo
 * toggles it in the activity's selection.
 */
public class PhotoExpandableAdapter extends BaseExpandableListAdapter {
    private static final int COLUMNS = 3;
    private final PhotoActivity activity;
    private final ExpandableListView listView;
    private final PhotoSelectionCallback callback;
    /**
     * Raw list whose elements are cast to PhotoList; setData replaces the reference rather than
     * copying it.
     */
    private ArrayList groups = new ArrayList();

    public PhotoExpandableAdapter(PhotoActivity activity, ExpandableListView listView, int typeId,
                                  PhotoSelectionCallback callback) {
        this.activity = activity;
        this.listView = listView;
        this.callback = callback;
    }

    /**
     * Every group is expanded; a tap on a group header is consumed, so they stay open.
     */
    public void setData(ArrayList groups) {
        this.groups = groups;
        // Notifying first lets the list view learn the new group count before expandGroup is
        // called for each index.
        notifyDataSetChanged();
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        // The row count is the photo count divided by COLUMNS, rounded up: 7 photos give (7 + 2) /
        // 3 = 3 rows, and an empty group gives none.
        return (getGroup(groupPosition).photoBeans.size() + COLUMNS - 1) / COLUMNS;
    }

    public PhotoList getGroup(int groupPosition) {
        return (PhotoList) groups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Returns the first photo of the row, not the whole row.
        return getGroup(groupPosition).photoBeans.get(childPosition * COLUMNS);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getGroup(groupPosition).date);
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // A new row gets COLUMNS cells of zero width and equal weight, so they share the row
            // evenly; recycled rows keep their cells.
            row = new LinearLayout(activity);
            for (int i = 0; i < COLUMNS; i++) {
                View cell = LayoutInflater.from(activity).inflate(R.layout.listitem_photo, row, false);
                row.addView(cell, new LinearLayout.LayoutParams(0, cell.getLayoutParams().height, 1f));
            }
        }
        ArrayList photos = getGroup(groupPosition).photoBeans;
        for (int i = 0; i < COLUMNS; i++) {
            int index = childPosition * COLUMNS + i;
            View cell = row.getChildAt(i);
            if (index < photos.size()) {
                cell.setVisibility(View.VISIBLE);
                bindPhoto(cell, (PhotoBean) photos.get(index));
            } else {
                // Cells past the end are hidden but keep their space, so a short last row stays
                // aligned: with 7 photos, row 2 covers indexes 6 to 8 and only index 6 shows.
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }

    private void bindPhoto(View cell, final PhotoBean photo) {
        final View checked = cell.findViewById(R.id.iv_photo_checked);
        checked.setVisibility(activity.getSelectedPhotos().contains(photo) ? View.VISIBLE : View.INVISIBLE);
        ImageLoaderHolder.getInstance().getImageLoader().displayImage("file://" + photo.path,
                (ImageView) cell.findViewById(R.id.iv_photo));
        // The listener is set on every bind because a recycled cell may still carry another
        // photo's listener.
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashSet selected = activity.getSelectedPhotos();
                // Toggle: remove returns false when the photo was absent, and only then is it
                // added; PhotoBean equality by path makes this match across bean instances.
                if (!selected.remove(photo)) {
                    selected.add(photo);
                }
                checked.setVisibility(selected.contains(photo) ? View.VISIBLE : View.INVISIBLE);
                callback.onSelectionChanged();
            }
        });
    }
}
