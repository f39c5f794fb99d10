/*
 * Static helpers for the book reader: vertical text centering from font metrics, reading and
 * writing chapter text files under a per-book directory on external storage, decrypting Base64 AES
 * content, recursive deletion, appending bought ids to a BuyBook before saving it, and a
 * monthly-subscription check. Chapter reads decode bytes as UTF-8, and the path-based reads return
 * null when the file cannot be opened; downContent builds on searchLocalCharpter and
 * loadLocalChapter.
 */
package com.beltetec.reader.util;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.graphics.Paint;

import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ReaderUtils {

    /**
     * 获取指定的Paint和TextSize要把字体绘制在中间的Y offset
     *
     * @param p
     * @param fontSize Px单位的字体大小
     * @return
     */
    public static final int getFontOffset(Paint p, int fontSize) {
        // 设置字体大小
        p.setTextSize(fontSize);
        // Sets the size on the Paint that is passed in, so the caller's Paint keeps this text size
        // afterwards.
        return getFontOffset(p);
    }

    /**
     * 获取指定的Paint的要把字体绘制在中间的Y offset
     *
     * @param p
     * @return
     */
    public static final int getFontOffset(Paint p) {
        // 获取字体的高度
        Paint.FontMetrics fm = p.getFontMetrics();
        // Example: metrics spanning 30.4 px round up to 31; with text size 24 the extra height
        // gives (31 - 24) >> 1 = 3, and the baseline offset returned is 24 - 3 = 21.
        int _fontHeight = (int) Math.ceil(fm.bottom - fm.top);
        // 计算把指定字体绘制在中间的Y轴offset，注意字体的高度始终要大于字体的大小，所以要向上偏移这个高度
        int fontOffetY = (int) (_fontHeight - p.getTextSize()) >> 1;
        return (int) (p.getTextSize() - fontOffetY);
    }

    public static String loadLocalChapter(String indexPath) {
        FileInputStream fis = null;
        byte[] datas = null;
        try {
            // Returns null when the file is missing; the stream is closed in finally whether or
            // not reading succeeded.
            fis = new FileInputStream(indexPath);
            datas = StreamUtils.getBytesFromStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeStream(fis);
        }
        String rtn = null;
        if (datas != null) {
            try {
                rtn = new String(datas, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Closes the stream it is given, so the caller hands over ownership and must not read it
     * afterwards.
     */
    public static String loadLocalChapter(InputStream inputStream) {
        byte[] datas = null;
        try {
            datas = StreamUtils.getBytesFromStream(inputStream);
        } finally {
            StreamUtils.closeStream(inputStream);
        }
        String rtn = null;
        if (datas != null) {
            try {
                rtn = new String(datas, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Reads the same way as loadLocalChapter(String); searchLocalCharpter calls this variant.
     */
    public static String loadLocalChapter1(String indexPath) {
        FileInputStream fis = null;
        byte[] datas = null;
        try {
            fis = new FileInputStream(indexPath);
            datas = StreamUtils.getBytesFromStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeStream(fis);
        }
        String rtn = null;
        if (datas != null) {
            try {
                rtn = new String(datas, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    public static void writeChapter(File file, String path, String content) {
        PrintStream writer = null;
        try {
            // Creates the directory named by path, not the parent of file, so path must be the
            // directory that holds file for the stream to open.
            new File(path).mkdirs();
            // PrintStream writes with the platform default charset, which is UTF-8 on Android and
            // so matches the UTF-8 loaders.
            writer = new PrintStream(new FileOutputStream(file));
            writer.print(content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static String getBookPath(String bookid) {
        // The path is the storage root plus a hidden folder and the book id; the directory is
        // created if absent, and the path is returned even if creation fails.
        String bookPath = SDCardUtils.getSDCardPath() + ".Zhuoyireader_" + File.separator + bookid;
        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return bookPath;
    }

    public static String getBookPathZip(String bookid) {
        String bookPath = SDCardUtils.getSDCardPath() + ".Zhuoyireader_" + File.separator + bookid + ".zip";
        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                // Only the parent directory is created, since the path names a file, not a
                // directory.
                file.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookPath;
    }

    public static String searchLocalCharpter(File file, String filpath) {
        return (file.exists() ? loadLocalChapter1(filpath) : null);
    }

    public static String desEncrypt(String content) throws Exception {
        try {
            String key = "AES_KEY_16_BYTES";// 密钥
            String iv = "AES_IV__16_BYTES";

            // AES in CBC mode with no padding needs a decoded length that is a multiple of 16, and
            // any pad bytes stay in the returned text; key, IV and result use the default charset,
            // and any failure returns null instead of throwing.
            byte[] encrypted = new BASE64Decoder().decodeBuffer(content);

            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original);

            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取本地章节文件内容
     */
    public static String downContent(File file, String filepath, int bookid, String chapterid) {
        BdetialPage bdeitalContent = new BdetialPage();
        bdeitalContent.setBookid(bookid);
        // Integer.parseInt throws NumberFormatException when chapterid is not a decimal integer,
        // before any file is read.
        bdeitalContent.setChapter_ids(Integer.parseInt(chapterid));
        String content = null;
        // 本地存在该章内容的文件时才读取
        String localContent = ReaderUtils.searchLocalCharpter(file, filepath);
        // The file is read twice, once to test its content and again for the result; a file
        // holding only a single space counts as having no content and yields null.
        if (localContent != null && !localContent.equals(" ")) {
            content = ReaderUtils.loadLocalChapter(filepath);
        }
        return content;

    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory;
                // listFiles returns null on an I/O error, and the directory delete is still
                // attempted.
                File[] childFile = file.listFiles();
                if (childFile != null && childFile.length != 0) {
                    for (File f : childFile) {
                        deleteFile(f);
                    }
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * 更新购买的书籍
     *
     * @param pid
     * @param buybook
     * @param buybookDao
     */
    public static void upDadeBuyBook(String pid, BuyBook buybook, BuyBookDao buybookDao) {
        String[] temp = buybook.getPids();
        // Copies into an array one slot longer and puts pid last, so ["3", "7"] plus "9" gives
        // ["3", "7", "9"]; duplicates are not checked, and getPids must not return null.
        String[] pids = new String[buybook.getPids().length + 1];
        for (int i = 0; i < temp.length; i++) {
            pids[i] = temp[i];
        }
        pids[temp.length] = pid;
        buybook.setPids(pids);
        buybookDao.add(buybook);
    }

    /**
     * 更新购买的书籍
     *
     * @param pids
     * @param buybook
     * @param buybookDao
     */
    public static void upDadeBuyBooks(String[] pids, BuyBook buybook, BuyBookDao buybookDao) {
        String[] temp = buybook.getPids();
        // Wrapped in an ArrayList because the list from Arrays.asList cannot grow; existing ids
        // keep their order and the new ones follow.
        List<String> tempList = new ArrayList<>(Arrays.asList(temp));
        tempList.addAll(Arrays.asList(pids));
        String[] targetPid = tempList.toArray(new String[tempList.size()]);
        buybook.setPids(targetPid);
        buybookDao.add(buybook);
    }

    /**
     * 判断该用户是否是包月用户
     */
    public static boolean isMonthly(Context context) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        SettingDao settingDao = new SettingDao(context);
        Setting setting = settingDao.select();

        if (user == null || setting == null) {
            return false;
        } else {
            // Requires baoyue equal to 1 and a due date not earlier than the current time, both
            // parsed as integers: due 500 against current 480 is true, and equal values still
            // count; non-numeric values make parseInt throw.
            return user.getBaoyue() == 1 && Integer.parseInt(user.getDuedate()) >= Integer.parseInt(setting.getCurrent_time());
        }
    }

}
