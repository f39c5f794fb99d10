/*
 * An Application subclass that builds process-wide services at startup and exposes them through
 * static getters: a Dagger object graph, a Volley request queue, optional crash capture, two cache
 * folders, a download manager and JPush registration. getDownloadManager and getRequestQueue throw
 * IllegalStateException until onCreate has created their objects, and getInstance returns null
 * until then. The class also turns dimension resources into integer text sizes and margins, and
 * offers small int and string preference helpers backed by two separate private preference files.
 */
package com.beltetec.reader.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.thin.downloadmanager.ThinDownloadManager;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.di.RootModule;
import com.beltetec.reader.sys.handler.CrashHandler;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SDCardUtils;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import dagger.ObjectGraph;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReaderApplication extends Application {
    /**
     * The pool size handed to ThinDownloadManager in initializeDownload, which is 2.
     */
    private static final int THREAD_SIZE = 1 * 2;

    /**
     * Built in initializeDependencyInjector; inject and plus dereference it, so both fail with
     * NullPointerException if called before onCreate.
     */
    private ObjectGraph objectGraph;
    private static ReaderApplication sInstance;
    public static RequestQueue mRequestQueue;

    private static ThinDownloadManager downloadManager;
    public static Map<String, Long> map;

    /**
     * 实例化 sdk 时，填入我在开发者中心申请的 app id 和 app Secret
     */
    {
        // This is an instance initializer, so these share-platform keys are registered while the
        // object is constructed, before onCreate calls UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    }

    public static ReaderApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UMShareAPI.get(this );

        initializeDependencyInjector();
        initializeVolley();

        // Assigned only after the graph and the request queue are built, so anything that calls
        // getInstance during those two steps gets null.
        sInstance = this;

        SharedPreferences sharedPreferences = getSharedPreferences("share_prefa",
                Context.MODE_PRIVATE);


        catchCrash();

        createFileDir();

        initializeDownload();

        initializeJpush();

        MobclickAgent.openActivityDurationTrack(false);//其中，openActivityDurationTrack用来禁止默认的页面统计方式，这样将不会再自动统计Activity。
    }

    /**
     * @description 极光推送
     */
    private void initializeJpush() {
        try {
            // If getUID throws, the exception is swallowed and nothing new is stored. The alias
            // below then uses whatever UID an earlier launch saved, or an empty string.
            String UID = AppUtils.getUID(this);
            this.putPrefS("UID", UID);
        } catch (Exception e) {
        }

        // The alias is the stored UID with "bbreader" appended, so UID "42" gives "42bbreader".
        // Every install sends this same single tag.
        Set<String> tags = new HashSet<String>();
        tags.add("bbreader");
        // 调用JPush API设置Alias
        JPushInterface.setAliasAndTags(this, this.getPrefSValue("UID", "") + "bbreader", tags, new TagAliasCallback() {

            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {}
        });
        //设置为false，则不打印极光录
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * @description 初始化下载管理器
     */
    private void initializeDownload() {
        // Called once from onCreate; getDownloadManager hands out this shared instance.
        downloadManager = new ThinDownloadManager(THREAD_SIZE);
    }

    public static ThinDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            throw new IllegalStateException("downloadManager not initialized");
        }
        return downloadManager;
    }

    /**
     * @Description (创建缓存文件夹)
     */
    private void createFileDir() {
        // The folder names are appended straight onto getSDCardPath with no separator added here,
        // so the path depends on that value already ending with one.
        String resPath = SDCardUtils.getSDCardPath() + ".Zhuoyireader_";
        String apkPath = SDCardUtils.getSDCardPath() + ".Zhuoyireaderapk_";
        // Any exception is logged and startup continues without the folders.
        try {
            File fileRes = new File(resPath);

            if (!fileRes.exists()) {
                fileRes.mkdirs();
                Log.e("applog", "书籍缓存目录创建成功");
            } else {
                Log.e("applog", "书籍缓存目录已存在。。。");
            }

            File fileApk = new File(apkPath);

            if (!fileApk.exists()) {
                fileApk.mkdirs();
                Log.e("applog", "APP缓存目录创建成功");
            } else {
                Log.e("applog", "APP缓存目录已存在");
            }
        } catch (Exception e) {
            Log.e("applog", "缓存目录创建失败");
            e.printStackTrace();
        }

    }

    /**
     * @Description (抓取崩溃日志)
     */
    private void catchCrash() {
        if (Constants.IS_CRASH_HANDLE) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            // 注册crashHandler
            crashHandler.init(getApplicationContext());

        }

    }

    /**
     * 初始化Volley
     */
    private void initializeVolley() {
        // Volley.newRequestQueue creates and starts the queue. It is kept in a public static field
        // so getRequestQueue can return it from anywhere.
        mRequestQueue = Volley.newRequestQueue(this);
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }

    private void initializeUiManager() {
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    /**
     * Creates a child injector that inherits providers and injections from this
     * injector, and includes the given modules.
     * 
     * @param modules
     *            modules given in arguments. Objects will be only injectable by
     *            this new graph. This hook can be used to split your dependency
     *            graph by scopes.
     * @return a new objectGraph.
     * @throws java.lang.IllegalArgumentException
     *             when modules is null.
     */
    public ObjectGraph plus(List<Object> modules) {
        if (modules == null) {
            throw new IllegalArgumentException(
                    "You can't plus a null module, review your getModules() implementation");
        }
        // toArray turns the list into the varargs array that plus expects. The child graph adds
        // these modules, and the root graph itself stays unchanged.
        return objectGraph.plus(modules.toArray());
    }

    /**
     * A method to build the graph from {@link RootModule}
     */
    private void initializeDependencyInjector() {
        // init object graph
        objectGraph = ObjectGraph.create(new RootModule(this));
        // inject(this) fills this Application's @Inject fields, and injectStatics fills the static
        // fields listed in the modules' staticInjections.
        objectGraph.inject(this);
        objectGraph.injectStatics();
    }
    
    /**
     * @Description 最大字体大小
     */
    public int getMaxFontSize() {
        // getDimension returns pixels for the current screen density, and the cast truncates; for
        // example, 16dp at density 1.1 is 17.6 px, which becomes 17.
        return (int) getResources().getDimension(R.dimen.max_font_size);
    }
    
    /**
     * @Description 最小字体大小
     */
    public int getMinFontSize() {
        return (int) getResources().getDimension(R.dimen.min_font_size);
    }
    
    /**
     * 默认字体大小
     */
    public int getDefaultFontSize() {
        return (int) getResources().getDimension(R.dimen.paper_txt_size);
    }

    /**
     * @Description 左边距
     */
    public int getLeftTxtMargin() {
        return (int) getResources().getDimension(R.dimen.paper_txt_lmargin);
    }
    
    /**
     * @Description 中间距
     */
    public int getCenterTxtMargin() {
        return (int) getResources().getDimension(R.dimen.paper_txt_cmargin);
    }
    
    /**
     * @Description 右边距
     */
    public int getDefalutTxtMargin() {
        return (int) getResources().getDimension(R.dimen.paper_txt_rmargin);
    }

    public int getPrefIValue(String key, int defValue) {

        // Int preferences live in the "share_pref" file, while the string helpers below use
        // "share_prefa". A key written with putPrefI is therefore not visible through
        // getPrefSValue.
        SharedPreferences mSharedPreferences = getSharedPreferences("share_pref",
                Context.MODE_PRIVATE);
        return mSharedPreferences.getInt(key, defValue);
    }

    public void putPrefI(String key, int value) {
        SharedPreferences mSharedPreferences = getSharedPreferences("share_pref",
                Context.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, unlike
        // PrefsHelper.putLong, which blocks on commit.
        editor.apply();
    }

    public String getPrefSValue(String key, String defValue) {

        SharedPreferences mSharedPreferences = getSharedPreferences("share_prefa",
                Context.MODE_PRIVATE);
        return mSharedPreferences.getString(key, defValue);
    }

    public void putPrefS(String key, String value) {
        SharedPreferences mSharedPreferences = getSharedPreferences("share_prefa",
                Context.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
