/*
 * Weather network alert button that opens wireless settings, then closes the alert screen.
 */
package com.nordetix.instamark.ui;

import android.provider.Settings;

class WeatherNetworkSettingListener extends SettingDialogListener {
    WeatherNetworkSettingListener(DialogActivity activity) {
        super(activity, Settings.ACTION_WIRELESS_SETTINGS);
    }
}
