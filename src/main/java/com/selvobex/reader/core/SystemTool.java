package com.selvobex.reader.core;

import android.os.Environment;
import android.os.StatFs;

/**
 * Package name and free space of the external storage, both read through BootStrap.context.
 */
public final class SystemTool {

    private SystemTool() {
    }

    public static String getPackageName() {
        return BootStrap.context.getPackageName();
    }

    /**
     * Free bytes on the external storage, or 0 when it is not mounted.
     */
    public static long getSDFreeSizeByte() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
