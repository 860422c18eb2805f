/*
 * Network alert button that defers: it closes the alert screen without opening settings.
 */
package com.nordetix.instamark.ui;

class NetworkSettingLaterListener extends SettingDialogListener {
    NetworkSettingLaterListener(DialogActivity activity) {
        super(activity, null);
    }
}
