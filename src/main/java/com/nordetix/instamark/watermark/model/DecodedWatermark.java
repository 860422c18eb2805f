/*
 * Immutable result of WatermarkRenderer.decode. The constructor wraps the configuration group in a
 * Descriptor, so callers reach colour and size through getDescriptor().getConfigurationGroup().
 */
package com.nordetix.instamark.watermark.model;

/**
 * A watermark file, read: its id, its text template, and its descriptor, whose configuration
 * group gives the text's colour and size.
 */
public class DecodedWatermark {
    private final int watermarkId;
    private final String template;
    private final Descriptor descriptor;

    public DecodedWatermark(int watermarkId, String template, ConfigurationGroup configurationGroup) {
        this.watermarkId = watermarkId;
        this.template = template;
        this.descriptor = new Descriptor(configurationGroup);
    }

    public int getWatermarkId() {
        return watermarkId;
    }

    public String getTemplate() {
        return template;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public static class Descriptor {
        private final ConfigurationGroup configurationGroup;

        /**
         * Package-private, so Descriptors are created only by DecodedWatermark's constructor.
         */
        Descriptor(ConfigurationGroup configurationGroup) {
            this.configurationGroup = configurationGroup;
        }

        public ConfigurationGroup getConfigurationGroup() {
            return configurationGroup;
        }
    }

    public static class ConfigurationGroup {
        /**
         * ARGB colour int, as returned by Color.parseColor.
         */
        public final int textColor;
        /**
         * Text size in pixels for Paint.setTextSize; WatermarkTask also uses half of it as the
         * margin.
         */
        public final float textSize;

        public ConfigurationGroup(int textColor, float textSize) {
            this.textColor = textColor;
            this.textSize = textSize;
        }
    }
}
