package com.nordetix.instamark.bean;

/**
 * A photo file. Two beans are equal when their paths are.
 */
public class PhotoBean {
    public String path;

    public PhotoBean(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoBean && path.equals(((PhotoBean) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
