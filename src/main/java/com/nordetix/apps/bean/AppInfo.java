package com.nordetix.apps.bean;

/**
 * An app of the home menu: the label shown and the package it opens.
 */
public class AppInfo {
    private final String label;
    private final String packageName;

    public AppInfo(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
