/*
 * Stand-in for Umeng social (com.umeng.socialize), written from the app's calls: settings the app
 * writes; nothing reads them here.
 */
package com.umeng.socialize;

public class Config {

    public static String REDIRECT_URL;
}
