/*
 * Closes the alert screen without opening settings, since the action it passes is null.
 */
package com.nordetix.instamark.ui;

class LocationSettingCancelListener extends SettingDialogListener {
    LocationSettingCancelListener(DialogActivity activity) {
        super(activity, null);
    }
}
