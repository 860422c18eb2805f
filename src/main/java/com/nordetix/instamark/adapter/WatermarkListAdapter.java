/*
 * Shows a list of WatermarkBean entries as rows of their names, reusing recycled row views.
 */
package com.nordetix.instamark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordetix.instamark.bean.WatermarkBean;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;

public class WatermarkListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount() works before setData; setData swaps in the caller's list without
     * copying.
     */
    private ArrayList data = new ArrayList();

    public WatermarkListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public WatermarkBean getItem(int position) {
        return (WatermarkBean) data.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must be a TextView for the cast below.
            convertView = inflater.inflate(R.layout.listitem_watermark, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
