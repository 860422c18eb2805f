/*
 * Builds the album's day groups from the image files in IMAGE_DIR and deletes photos by path.
 * getPhotoGroups sorts the files newest first, then walks them once, opening a new group whenever
 * a kept file's day differs from the previous group's, so each day forms one contiguous group.
 */
package com.nordetix.instamark.manager;

import com.nordetix.instamark.bean.PhotoBean;
import com.nordetix.instamark.bean.PhotoList;
import com.nordetix.instamark.config.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class PhotoRepository {
    private static PhotoRepository instance;

    public static synchronized PhotoRepository getInstance() {
        if (instance == null) {
            instance = new PhotoRepository();
        }
        return instance;
    }

    /**
     * Type 0 is the app's own images. They are grouped by the day they were last modified,
     * newest first, and so are the photos in a group.
     */
    public ArrayList getPhotoGroups(int typeId) {
        ArrayList groups = new ArrayList();
        // Any type other than 0, or a folder listFiles cannot read, yields an empty list.
        File[] files = typeId == 0 ? new File(Constants.IMAGE_DIR).listFiles() : null;
        if (files == null) {
            return groups;
        }
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                // Reversed arguments sort descending: a file modified at 200 comes before one at
                // 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Day key in yyyy-MM-dd form; it is also the group's date used for comparison below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        PhotoList group = null;
        for (File file : files) {
            // Lower-casing with Locale.US lets ".JPG" or ".Png" match the extension checks.
            String name = file.getName().toLowerCase(Locale.US);
            if (!file.isFile() || !(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                continue;
            }
            String date = format.format(new Date(file.lastModified()));
            // Because the files are sorted by time, same-day files are adjacent, so comparing with
            // the last group suffices: days A, A, B give two groups.
            if (group == null || !group.date.equals(date)) {
                group = new PhotoList(date);
                groups.add(group);
            }
            group.photoBeans.add(new PhotoBean(file.getPath()));
        }
        return groups;
    }

    public void deletePhotos(PhotoBean[] photos) {
        for (PhotoBean photo : photos) {
            new File(photo.path).delete();
        }
    }
}
