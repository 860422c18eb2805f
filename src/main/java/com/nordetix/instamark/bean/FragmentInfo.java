package com.nordetix.instamark.bean;

/**
 * One tab: the id its fragment is created from, and its title.
 */
public class FragmentInfo {
    public int id;
    public String title;

    public FragmentInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
