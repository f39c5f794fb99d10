package com.beltetec.reader.util;

import android.os.Environment;

import java.io.File;

/**
 * External storage paths.
 */
public class SDCardUtils {

    private SDCardUtils() {

    }

    /**
     * The external storage directory, ending with File.separator so that a file or folder name
     * can be appended directly.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
