/*
 * Shows a location or network prompt from anywhere, using a transparent host activity.
 * showTypeDialog starts this activity from the application context with the dialog type as an
 * extra. onCreate hides the action bar and builds the AlertDialog that matches the type. Each
 * button gets a listener class constructed with this activity. A type outside 1–3 shows nothing
 * and leaves the activity open.
 */
package com.nordetix.instamark.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nordetix.instamark.WatermarkCameraApplication;
import com.nordetix.ne.instamark.hook.ContextHook;
import com.rcpltfor.inamark.R;

public class DialogActivity extends Activity
{

    Context activity = null;

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because that context is
     * not an activity and has no task of its own.
     */
    public static void showTypeDialog(int type)
    {
        Context app = WatermarkCameraApplication.getContext();
        Intent intent = new Intent(app, DialogActivity.class);
        intent.putExtra("dialog_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Type 1 asks about location settings, 2 about network settings for location, and 3 about
     * network settings for weather. Types 2 and 3 use the same button texts but different
     * listeners. Any other type, including the missing-extra default 0, shows no dialog.
     */
    private void showDialogByType(int type)
    {
        switch (type)
        {
        case 1:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.location_setting_title);
            builder.setPositiveButton(R.string.locaiton_setting_ok, new LocationSettingOkListener(this));
            builder.setNegativeButton(R.string.locaiton_setting_cancel, new LocationSettingCancelListener(this));
            builder.create().show();
            break;
        case 2:
            builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.location_network_setting_title);
            builder.setPositiveButton(R.string.location_setting, new NetworkSettingListener(this));
            builder.setNegativeButton(R.string.location_setting_later, new NetworkSettingLaterListener(this));
            builder.create().show();
            break;
        case 3:
            builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.weather_location_network_setting_title);
            builder.setPositiveButton(R.string.location_setting, new WeatherNetworkSettingListener(this));
            builder.setNegativeButton(R.string.location_setting_later, new WeatherNetworkSettingLaterListener(this));
            builder.create().show();
            break;
        default:
            break;
        }
    }

    /**
     * Back goes to ContextHook.handle instead of closing the activity the default way.
     */
    @Override
    public void onBackPressed()
    {
        ContextHook.handle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        activity = this;
        // A missing "dialog_type" extra reads as 0, which falls to the default branch.
        int type = getIntent().getIntExtra("dialog_type", 0);
        showDialogByType(type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

}
