package com.nordetix.instamark.bean;

/**
 * A watermark file and the name shown for it.
 */
public class WatermarkBean {
    private final String filePath;
    private final String name;

    public WatermarkBean(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }
}
