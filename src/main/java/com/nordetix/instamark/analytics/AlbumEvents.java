/*
 * Reports album actions to Umeng analytics. Each public method sends one fixed label under the
 * "Album" event ID through the shared private sender.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AlbumEvents {

	public static void onDelete(Context context) {
		sendEvent(context, "Album_delete");
	}

	public static void onShare(Context context) {
		sendEvent(context, "Album_share");
	}

	/**
	 * Every album event uses the same "Album" event ID, so deletes and shares are told apart only
	 * by the label.
	 */
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "Album", event);
	}
}
