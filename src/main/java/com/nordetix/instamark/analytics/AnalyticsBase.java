/*
 * Declares an empty class with no fields or methods.
 */
package com.nordetix.instamark.analytics;

public class AnalyticsBase{

}
