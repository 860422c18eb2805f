package com.nordetix.instamark.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.nordetix.instamark.ui.DialogActivity;
import com.nordetix.instamark.watermark.model.DecodedWatermark;

public class WatermarkTaskFactory {
    /**
     * The one place in a template where the category's value goes.
     */
    public static final String PLACEHOLDER = "{value}";

    /**
     * A location watermark gets the last known location as "latitude, longitude"; the other
     * categories keep their template as it is.
     */
    public static WatermarkTask create(Context context, String template, WatermarkCategory category,
                                       int watermarkId, DecodedWatermark.ConfigurationGroup configurationGroup) {
        String text = template;
        if (category == WatermarkCategory.LOCATION) {
            text = template.replace(PLACEHOLDER, getLocationText(context));
        }
        return new WatermarkTask(text, configurationGroup);
    }

    /**
     * With no location provider enabled, the location-settings alert opens and the value is empty.
     */
    private static String getLocationText(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                enabled = true;
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + ", " + location.getLongitude();
                }
            }
        }
        if (!enabled) {
            DialogActivity.showTypeDialog(1);
        }
        return "";
    }
}
