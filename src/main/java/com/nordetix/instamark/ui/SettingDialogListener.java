package com.nordetix.instamark.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * A button of DialogActivity's alerts: opens the given system settings screen, if any, then closes
 * the alert screen.
 */
class SettingDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String settingsAction;

    SettingDialogListener(Activity activity, String settingsAction) {
        this.activity = activity;
        this.settingsAction = settingsAction;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (settingsAction != null) {
            activity.startActivity(new Intent(settingsAction));
        }
        activity.finish();
    }
}
