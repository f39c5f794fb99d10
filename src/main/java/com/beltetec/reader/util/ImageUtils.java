package com.beltetec.reader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and saves bitmaps. Both methods block, so call them off the main thread.
 */
public class ImageUtils {

    private static final int TIMEOUT_MS = 10000;

    private ImageUtils() {

    }

    /**
     * Downloads and decodes the image at url. Returns null on any failure.
     */
    public static Bitmap getHttpBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoInput(true);
            connection.connect();
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtils.closeStream(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes bitmap as PNG to fileName under the SD card path (see SDCardUtils), replacing any
     * file of that name. Does nothing for a null bitmap; write errors are printed.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(SDCardUtils.getSDCardPath() + fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeStream(out);
        }
    }
}
