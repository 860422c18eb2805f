package com.nordetix.instamark.bean;

import java.util.ArrayList;

/**
 * The watermarks of a category, and whether it holds more than its store last counted.
 */
public class WatermarkList {
    private final ArrayList list;
    private final boolean showNew;

    public WatermarkList(ArrayList list, boolean showNew) {
        this.list = list;
        this.showNew = showNew;
    }

    public ArrayList getList() {
        return list;
    }

    public boolean isShowNew() {
        return showNew;
    }
}
