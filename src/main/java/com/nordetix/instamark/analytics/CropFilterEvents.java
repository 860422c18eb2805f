/*
 * Reports which crop-and-filter filter was chosen, using the filter index as the label under the
 * "Crop&Filter" event ID.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class CropFilterEvents {

	/**
	 * The label is just the index in decimal, so index 3 is sent as "3".
	 */
	public static void onFilterSelected(Context context, int filterIndex) {
		sendEvent(context, "" + filterIndex);
	}
	
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "Crop&Filter", event);
	}
}
