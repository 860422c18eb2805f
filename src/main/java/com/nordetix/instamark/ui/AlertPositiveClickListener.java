/*
 * Alert button that finishes the activity it was built with, rather than only dismissing the
 * dialog.
 */
package com.nordetix.instamark.ui;

import android.content.DialogInterface;

class AlertPositiveClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    AlertPositiveClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
