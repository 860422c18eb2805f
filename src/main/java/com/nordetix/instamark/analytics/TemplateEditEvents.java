/*
 * Reports actions in the template editor under the "Template_edit" event ID. Most methods send a
 * fixed label. The two template methods build the label from the template index.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class TemplateEditEvents {

	/**
	 * The index goes into the label, so template 5 is sent as "template_5".
	 */
	public static void onTemplateSelected(Context context, int templateIndex) {
		sendEvent(context, "template_" + templateIndex);
	}

	/**
	 * Adds a "_store" suffix to the template label, so template 5 from the store is sent as
	 * "template_5_store".
	 */
	public static void onTemplateStore(Context context, int templateIndex) {
		sendEvent(context, "template_" + templateIndex + "_store");
	}

	public static void onFavorite(Context context) {
		sendEvent(context, "favorite");
	}

	public static void onSearchPlace(Context context) {
		sendEvent(context, "sreach_place");
	}

	public static void onUserImageSelect(Context context) {
		sendEvent(context, "user_image_select");
	}

	public static void onSelectLocation(Context context) {
		sendEvent(context, "select_location");
	}

	public static void onSelectAvatar(Context context) {
		sendEvent(context, "select_avatar");
	}

	public static void onUserRate(Context context) {
		sendEvent(context, "user_rate");
	}

	/**
	 * This sends the same "favorbutton" label as onFavorButtonTap, so the two calls count as one
	 * action in reports.
	 */
	public static void onFavorButton(Context context) {
		sendEvent(context, "favorbutton");
	}

	public static void onFavorCancel(Context context) {
		sendEvent(context, "favorbutton_cancel");
	}
	
	public static void onFavorButtonTap(Context context) {
		sendEvent(context, "favorbutton");
	}

	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "Template_edit", event);
	}
}
