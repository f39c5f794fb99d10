package com.beltetec.reader.util;

import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String checks, hashing and formatting.
 */
public class StringUtils {

    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    private StringUtils() {

    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Hashes a password before it is sent: the lowercase hex MD5 of its UTF-8 bytes.
     */
    public static String createSign(String password) {
        return genMd5Str(password);
    }

    /**
     * Lowercase hex MD5 (32 characters) of the UTF-8 bytes of str; a null str hashes as "".
     */
    public static String genMd5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns "" when the password is acceptable (6 to 16 characters, no spaces), otherwise the
     * message to show.
     */
    public static String checkPassword(String password) {
        if (isNullOrEmpty(password)) {
            return "密码不能为空";
        }
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return "密码长度应为6-16位";
        }
        for (int i = 0; i < password.length(); i++) {
            if (Character.isWhitespace(password.charAt(i))) {
                return "密码不能包含空格";
            }
        }
        return "";
    }

    /**
     * Formats a time given in epoch seconds (as text) with pattern. Text that is not a number is
     * returned unchanged, null as "".
     */
    public static String getDataFormatStr(String time, String pattern) {
        if (isNullOrEmpty(time)) {
            return "";
        }
        long secs;
        try {
            secs = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(secs * 1000));
    }

    /**
     * Shows a user name, or nothing when it is null.
     */
    public static void setNickname(TextView textView, String nickname) {
        textView.setText(nickname == null ? "" : nickname);
    }
}
