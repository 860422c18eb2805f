/*
 * Reports which home-screen entry the user picked (store, album, custom, template). Each one is
 * sent as a label under the "Home" event ID through the shared sender.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class HomeEvents {

	public static void onStore(Context context) {
		sendEvent(context, "store");
	}
	
	public static void onAlbum(Context context) {
		sendEvent(context, "album");
	}
	
	public static void onCustom(Context context) {
		sendEvent(context, "custom");
	}
	
	public static void onTemplate(Context context) {
		sendEvent(context, "template");
	}

	/**
	 * All home actions share the "Home" event ID and are told apart by the label passed in.
	 */
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "Home", event);
	}
}
