package com.example.administrator.yuanmeng.pay;

import android.os.Environment;

import java.io.File;

/**
 * Shared constants. IMAGE_DIR is the folder for photos taken for the avatar and the licence; it
 * sits directly on external storage, since the callers create it with mkdir().
 */
public class Constants {
    /**
     * mkdir() creates one level only, which works because the parent is the storage root.
     */
    public static final File IMAGE_DIR = new File(Environment.getExternalStorageDirectory(), "yuanmeng");
}
