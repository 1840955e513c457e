package com.cfbx.framework.util;

import android.os.Environment;

public class FileUtils {

    /**
     * The root of the external storage, where downloads such as an update APK are kept.
     */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
