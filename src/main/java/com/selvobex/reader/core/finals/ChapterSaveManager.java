/*
 * Stores chapter text as UTF-8 files under a chapters_cache folder in external storage, with one
 * folder per book and one ".cxt" file per chapter. Lookups rebuild the same path from bookId and
 * chapter number. Each successful save registers the file with ChapterCacheCheckManager so that
 * its age can later expire it. The delete helpers walk folders recursively.
 */
package com.selvobex.reader.core.finals;

import android.os.Environment;

import com.selvobex.reader.core.SystemTool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 文件保存
 */
public class ChapterSaveManager {

    /**
     * Computed once when the class loads, so the storage directory and package name are read at
     * that moment.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SystemTool.getPackageName()
            + File.separator + "chapters_cache";

    public static final String CHARSET = "UTF-8";

    public static File getChaperFile(String bookId, int chaper) {
        File file = new File(ROOT + File.separator + bookId + File.separator + chaper + ".cxt");
        // An empty file counts as absent and yields null, as if nothing were cached.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        return null;
    }

    public static void deleteChapter(int chaper, String bookId) {
        File f = new File(ROOT + File.separator + bookId + File.separator + chaper + ".cxt");
        f.delete();
    }

    public static boolean hasCached(String bookId, int chaper) {
        File file = new File(ROOT + File.separator + bookId + File.separator + chaper + ".cxt");
        // Requires more than 10 bytes, so a file of 1 to 10 bytes is returned by getChaperFile but
        // not reported as cached here.
        return file.exists() && file.length() > 10;
    }


    public static void deleteAll() {
        delAllFile(ROOT);
    }

    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath);
            String filePath = folderPath;
            filePath = filePath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties a folder but keeps the folder itself. Returns true only if at least one subfolder
     * was found, so a folder holding only files gives false.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Children are removed before the folder itself, since a non-empty directory
                // cannot be deleted.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns null on success and "" when bookId is null or content is null or empty. Otherwise it
     * returns an error message.
     */
    public static String saveChaperFile(String bookId, int chaper, String content) {
        String result = null;
        if (bookId != null && content != null && !content.isEmpty()) {
            // Compares the character count of content with the free space less 1024 bytes.
            if (content.length() > SystemTool.getSDFreeSizeByte() - 1024) {
                result = "存储卡空间不足！";
            } else {
                File file = new File(ROOT + File.separator + bookId + File.separator + chaper + ".cxt");
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The write below is still attempted; if it also fails, its message
                            // replaces this one.
                            result = "没有写存储卡的权限！";
                        }
                    }
                } else if (file.length() > 10) {
                    // An existing file of up to 10 bytes is kept and overwritten. A longer one is
                    // deleted first, and FileOutputStream creates it again.
                    file.delete();
                }
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
                    writer.write(content);
                    writer.flush();
                    // Registration happens only after a flush that threw nothing, so failed writes
                    // are not tracked for expiry.
                    ChapterCacheCheckManager.getInstance().addCache(bookId, chaper, file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "文件写入失败！";
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            result = "";
        }
        return result;
    }

}
