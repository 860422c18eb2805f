/*
 * Feeds a list with three fixed crop modes, 1:1, 3:4 and 4:3, each shown as a text row with an
 * icon on its left. Rows are looked up by position in a fixed array, so positions 0 to 2 map to
 * those modes in that order, and any other position is out of range.
 */
package com.nordetix.instamark.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordetix.instamark.bean.CropMode;
import com.rcpltfor.inamark.R;

/**
 *剪裁图片的适配器
 */
class CropModeAdapter extends BaseAdapter {
    final ImageCropFragment fragment;
    private LayoutInflater inflater;
    private CropModeItem[] items;

    public CropModeAdapter(ImageCropFragment fragment) {
        this.fragment = fragment;
        this.inflater = fragment.getActivity().getLayoutInflater();
        items = new CropModeItem[3];
        items[0] = new CropModeItem(fragment, R.string.crop_1_1, R.drawable.ic_crop_1_1, CropMode.ONE_ONE);
        items[1] = new CropModeItem(fragment, R.string.crop_3_4, R.drawable.ic_crop_3_4, CropMode.THREE_FOUR);
        items[2] = new CropModeItem(fragment, R.string.crop_4_3, R.drawable.ic_crop_4_3, CropMode.FOUR_THREE);
    }

    public CropModeItem getModeItem(int position) {
        return this.items[position];
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int position) {
        return this.getModeItem(position);
    }

    public long getItemId(int position) {
        // Items have no stable ids; every row reports 0.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listitem_crop_radio, null, false);
        }

        CropModeItem item = this.getModeItem(position);
        // The cast relies on the root of the inflated row layout being a TextView.
        TextView textView = (TextView) convertView;
        Drawable icon = this.fragment.getResources().getDrawable(item.iconResId);
        // setCompoundDrawables draws the drawable within its bounds, so they are set to its
        // intrinsic size first; with the default empty bounds the icon would not show.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        textView.setCompoundDrawables(icon, null, null, null);
        textView.setText(item.textResId);
        return textView;
    }
}
