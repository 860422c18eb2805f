/*
 * Opens the system location-source settings, then closes the alert screen, through
 * SettingDialogListener.onClick.
 */
package com.nordetix.instamark.ui;

import android.provider.Settings;

class LocationSettingOkListener extends SettingDialogListener {
    LocationSettingOkListener(DialogActivity activity) {
        super(activity, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
