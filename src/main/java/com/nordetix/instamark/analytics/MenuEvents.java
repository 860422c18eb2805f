/*
 * Reports taps on items of the side menu. Each public method sends one fixed label beginning with
 * "menu_" under the "menu" event ID, through the one private sender declared among them.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class MenuEvents {

	public static void onSettings(Context context) {
		sendEvent(context, "menu_setting");
	}

	/**
	 * Every menu label is filed under the same "menu" event ID, and the "menu_" prefix lives in
	 * the labels themselves.
	 */
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "menu", event);
	}

	public static void onPersonalInfo(Context context) {
		sendEvent(context, "menu_personalinfo");
	}

	public static void onPersonalInfoAvatar(Context context) {
		sendEvent(context, "menu_personalinfo_avatar");
	}

	public static void onRate(Context context) {
		sendEvent(context, "menu_rate");
	}

	public static void onFeedback(Context context) {
		sendEvent(context, "menu_feedback");
	}

	public static void onMenuShare(Context context) {
		sendEvent(context, "menu_share");
	}

	public static void onFollowUs(Context context) {
		sendEvent(context, "menu_followus");
	}

	public static void onMoreApps(Context context) {
		sendEvent(context, "menu_moreapps");
	}

}
