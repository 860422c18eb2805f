/*
 * Weather network alert button that closes the alert screen without opening settings.
 */
package com.nordetix.instamark.ui;

class WeatherNetworkSettingLaterListener extends SettingDialogListener {
    WeatherNetworkSettingLaterListener(DialogActivity activity) {
        super(activity, null);
    }
}
