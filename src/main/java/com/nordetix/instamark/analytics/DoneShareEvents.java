/*
 * Reports actions on the done/share screen under the "done_share" event ID. Two methods send fixed
 * labels for the home and back buttons. onShareTo sends whatever label the caller passes.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class DoneShareEvents {

	/**
	 * The caller's string is sent unchanged as the label, so each caller decides how share targets
	 * are named in reports.
	 */
	public static void onShareTo(Context context, String event) {
		sendEvent(context, event);
	}
	
	public static void onShareHome(Context context) {
		sendEvent(context, "done_share_home");
	}
	
	public static void onShareBack(Context context) {
		sendEvent(context, "done_share_back");
	}
	
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "done_share", event);
	}
	
}
