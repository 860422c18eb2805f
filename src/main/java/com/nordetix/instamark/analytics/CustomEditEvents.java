/*
 * Reports steps in the custom editor (text, paint, stickers, custom fields, store) to Umeng. Each
 * public method builds one label and passes it to the private sender. The sender files every label
 * under the "Custom_edit" event ID, so all these actions share one event and differ only by label.
 */
package com.nordetix.instamark.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class CustomEditEvents {

	public static void onTextEdit(Context context) {
		sendEvent(context, "text");
	}

	public static void onTextDone(Context context) {
		sendEvent(context, "text_done");
	}

	public static void onTextBack(Context context) {
		sendEvent(context, "text_back");
	}

	/**
	 * The index becomes part of the label, so index 4 is sent as "paint_style_4".
	 */
	public static void onPaintStyleIndex(Context context, int index) {
		sendEvent(context, String.format("paint_style_%d", index));
	}

	public static void onPaintStyle(Context context) {
		sendEvent(context, "paint_style");
	}

	public static void onPaintDone(Context context) {
		sendEvent(context, "paint_done");
	}

	public static void onPaintBack(Context context) {
		sendEvent(context, "paint_back");
	}

	public static void onStickerSelected(Context context) {
		sendEvent(context, "sticker");
	}

	/**
	 * The type is appended to the label, so type 2 is sent as "sticker_type_2".
	 */
	public static void onStickerType(Context context, int type) {
		sendEvent(context, String.format("sticker_type_%d", type));
	}

	public static void onCustomWeather(Context context) {
		sendEvent(context, "custom_weather");
	}

	public static void onCustomTime(Context context) {
		sendEvent(context, "custom_time");
	}

	public static void onCustomLocation(Context context) {
		sendEvent(context, "custom_location");
	}

	public static void onCustomPrice(Context context) {
		sendEvent(context, "custom_price");
	}
	
	public static void onCustomPaint(Context context) {
		sendEvent(context, "custom_paint");
	}

	public static void onCustomDone(Context context) {
		sendEvent(context, "custom_done");
	}
	
	/**
	 * The label carries the index, e.g. 2002 gives "custom_store_2002".
	 */
	public static void onCustomStore(Context context, int index) {
		String eventId = String.format("custom_store_%d", index);
		sendEvent(context, eventId);
	}

	/**
	 * Sends through Umeng's event-plus-label form, so every method here counts under the single
	 * "Custom_edit" event.
	 */
	private static void sendEvent(Context context, String event) {
		MobclickAgent.onEvent(context, "Custom_edit", event);
	}
}
