/*
 * Builds a vertical list of text rows from two parallel string arrays, labels and package names,
 * each row carrying an AppInfo for its click listener; isClickAllowed gives that listener a
 * one-second guard against repeated taps.
 */
package com.nordetix.instamark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.apps.bean.AppInfo;
import com.rcpltfor.inamark.R;

/**
 * The home screen's menu: one row for each app of the bundled list.
 */
public class MainMenuFragment extends Fragment {
    private long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        String[] labels = getResources().getStringArray(R.array.menu_app_labels);
        String[] packages = getResources().getStringArray(R.array.menu_app_packages);
        int padding = getResources().getDimensionPixelSize(R.dimen.menu_row_padding);
        // The packages array must have at least as many entries as labels, else indexing it
        // throws.
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(getActivity());
            AppInfo appInfo = new AppInfo(labels[i], packages[i]);
            row.setText(appInfo.getLabel());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new AppInfoClickListener(this, appInfo));
            root.addView(row);
        }
        return root;
    }

    /**
     * Refuses a click within one second of the last one allowed.
     */
    boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. Refused clicks leave the time unchanged: allowed at 5000 ms,
        // refused at 5600, allowed at 6000.
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
