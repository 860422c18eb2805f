/*
 * Lazily created, synchronized singleton holding the theme index, which is 0 in a fresh instance.
 */
package com.nordetix.instamark.config;

public class AppConfig {
    private static AppConfig instance;
    private int themeIndex;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public int getThemeIndex() {
        return themeIndex;
    }
}
