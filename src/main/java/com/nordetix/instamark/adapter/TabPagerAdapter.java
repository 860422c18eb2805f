/*
 * Feeds a ViewPager from a list of FragmentInfo entries, creating each page's fragment through the
 * FragmentFactory given with the list and using the entry's title as the tab label.
 */
package com.nordetix.instamark.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nordetix.instamark.bean.FragmentInfo;
import com.nordetix.instamark.fragment.FragmentFactory;

import java.util.ArrayList;

/**
 * One page for each FragmentInfo: the factory's fragment for its id, titled with its title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList fragmentInfos = new ArrayList();
    private FragmentFactory factory;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Until this runs the list is empty, so no page asks for the factory; both are kept by
     * reference.
     */
    public void setFragments(ArrayList fragmentInfos, FragmentFactory factory) {
        this.fragmentInfos = fragmentInfos;
        this.factory = factory;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return factory.createFragment(((FragmentInfo) fragmentInfos.get(position)).id);
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((FragmentInfo) fragmentInfos.get(position)).title;
    }
}
