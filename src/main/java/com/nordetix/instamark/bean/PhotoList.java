package com.nordetix.instamark.bean;

import java.util.ArrayList;

/**
 * The photos of one day.
 */
public class PhotoList {
    public String date;
    public ArrayList photoBeans = new ArrayList();

    public PhotoList(String date) {
        this.date = date;
    }
}
