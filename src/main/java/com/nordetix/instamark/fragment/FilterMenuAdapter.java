/*
 * Lists the default filters as rows with a preview image and a name. The row whose filter index
 * matches the crop fragment's selectedFilter gets white text and a visible check mark. Rows are
 * recycled through convertView but rebound fully on every call, so a recycled row never keeps an
 * old checked state.
 */
package com.nordetix.instamark.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.filter.bean.Filter;
import com.rcpltfor.inamark.R;

/**
 *滤镜的适配器
 */
public class FilterMenuAdapter extends BaseAdapter {
    final ImageCropFragment fragment;
    private LayoutInflater inflater;
    private Filter[] filters;

    public FilterMenuAdapter(ImageCropFragment fragment, Context context) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.filters = Filter.getDefaultFilters();
    }

    public Filter getFilter(int position) {
        return this.filters[position];
    }

    public int getCount() {
        return this.filters.length;
    }

    public Object getItem(int position) {
        return this.getFilter(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the list's layout params
            // without adding it to the list.
            convertView = this.inflater.inflate(R.layout.listitem_filter_menu, parent, false);
        }

        Filter filter = this.getFilter(position);
        ((ImageView) convertView.findViewById(R.id.imageViewFilter)).setImageResource(filter
                .getFilterPreviewResId());
        TextView nameView = (TextView) convertView.findViewById(R.id.textViewFilter);
        nameView.setText(filter.getFilterNameResId());
        boolean checked = false;
        int textColor;
        // Matching compares filter indexes, not object identity, and with no filter selected yet
        // every row is drawn unchecked. Example: if selectedFilter has index 3, only the row whose
        // filter has index 3 is checked.
        if (this.fragment.selectedFilter == null ||
                fragment.selectedFilter.getFilterIndex() != filter.getFilterIndex()) {
            textColor = this.fragment.getResources().getColor(R.color.image_handle_filter_item_text_normal);
            checked = false;
        } else {
            textColor = Color.WHITE;
            checked = true;
        }

        nameView.setTextColor(textColor);
        View checkedView = convertView.findViewById(R.id.iv_filter_checked);
        int visibility;
        if (checked) {
            // INVISIBLE keeps the check mark's space, so the row layout does not shift.
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        checkedView.setVisibility(visibility);
        return convertView;
    }
}
