/*
 * The watermark kinds; only LOCATION fills the template's placeholder in WatermarkTaskFactory.
 */
package com.nordetix.instamark.manager;

public enum WatermarkCategory {
    LOCATION, TIME, WEATHER, PRICE
}
