/*
 * Launches the app whose package name the AppInfo holds when its view is tapped, but only while
 * the owning menu fragment reports that clicks are allowed.
 */
package com.nordetix.instamark.fragment;

import android.view.View;

import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.launcher.AppLauncher;

class AppInfoClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;
    final AppInfo appInfo;

    AppInfoClickListener(MainMenuFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    public void onClick(View view) {
        if (this.fragment.isClickAllowed()) {
            AppLauncher.openApp(this.fragment.getActivity(), this.appInfo.getPackageName());
        }

    }
}
