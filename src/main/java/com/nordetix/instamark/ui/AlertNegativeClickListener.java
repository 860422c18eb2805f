/*
 * Alert button that only dismisses its dialog, leaving the activity open.
 */
package com.nordetix.instamark.ui;

import android.content.DialogInterface;

class AlertNegativeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    AlertNegativeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
