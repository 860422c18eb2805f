/*
 * Feeds the sticker pager with one grid page per entry of the activity's fragmentInfos; the entry
 * at a position gives the tab title and the id whose stickers ChartletManager returns. Each page
 * is a plain GridView built on demand and removed when the pager destroys it, and that view itself
 * serves as the page key.
 */
package com.nordetix.instamark.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordetix.instamark.bean.FragmentInfo;
import com.nordetix.instamark.chartlet.ChartletManager;
import com.nordetix.instamark.utils.ImageLoaderHolder;
import com.rcpltfor.inamark.R;

import java.util.ArrayList;

/**
 * One page for each of the activity's tabs: a grid of that tab's stickers. A tap picks the sticker.
 */
class ChartletPagerAdapter extends PagerAdapter {
    final ChartletsActivity activity;

    ChartletPagerAdapter(ChartletsActivity activity) {
        this.activity = activity;
    }

    private FragmentInfo getInfo(int position) {
        return (FragmentInfo) activity.fragmentInfos.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragmentInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getInfo(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ArrayList<String> uris = ChartletManager.getInstance().getChartlets(getInfo(position).id);
        // Cell size in pixels, used both as the column width and as each image's square layout
        // size.
        final int size = activity.getResources().getDimensionPixelSize(R.dimen.chartlet_size);
        GridView grid = new GridView(activity);
        grid.setColumnWidth(size);
        // AUTO_FIT fits as many columns of that width as the page's width allows.
        grid.setNumColumns(GridView.AUTO_FIT);
        // Resource id 0 is never inflated because getView builds the ImageViews itself.
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, uris) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused as they are; only new ones need the size-by-size
                // layout params.
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(activity);
                    view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                // The shared loader fetches each URI asynchronously and sets itself up on first
                // use.
                ImageLoaderHolder.getInstance().getImageLoader().displayImage(getItem(position), view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same captured list the grid shows, so the clicked position maps to the
                // displayed sticker.
                ChartletManager.getInstance().pick(uris.get(position));
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself, so identity is the match.
        return view == object;
    }
}
