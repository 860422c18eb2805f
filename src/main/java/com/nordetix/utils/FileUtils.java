package com.nordetix.utils;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
