/*
 * Central singleton that sets up the reader inside a host activity and relays reading events to
 * the app. onCreate runs first: it sets the shared context and database, loads settings and theme,
 * puts the chosen page widget into the container and starts listening for battery changes.
 * setChpters then loads the chapter list into ChapterCache, and one of the open methods starts the
 * widget at a chapter and position. The widget reports back through OnReadStateChangeListener; the
 * engine forwards those events to the app's listener, asks it to cache neighbouring chapters and
 * toggles the panel. onFinish unregisters the receiver and clears the singleton.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.selvobex.reader.core.AbReadStateChangeListener;
import com.selvobex.reader.core.BSEReaderWidget;
import com.selvobex.reader.core.BaseReaderView;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.DownReaderQueue;
import com.selvobex.reader.core.OnReadStateChangeListener;
import com.selvobex.reader.core.OverlappedWidget;
import com.selvobex.reader.core.Page;
import com.selvobex.reader.core.SystemTool;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterCacheCheckManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.ThemeManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BookMark;
import com.selvobex.reader.core.utils.SharedPreTool;
import com.selvobex.reader.core.utils.Tip;

import java.util.List;

public class ReaderEngine implements OnReadStateChangeListener {

    /**
     * Widget choices for onCreate: OverlappedWidget for TYPE_OVERLAPPED, BSEReaderWidget for
     * TYPE_REAL_BOOK.
     */
    public final static byte TYPE_OVERLAPPED = 1;
    public final static byte TYPE_REAL_BOOK = 2;

    private static ReaderEngine INSTANCE = null;

    private Activity activity;
    private BaseReaderView mPageWidget;
    /**
     * Set to true when an open path starts the widget; BatteryReceiver pushes levels to the widget
     * only while this is true.
     */
    private volatile boolean isStart = false;
    /**
     * Last battery percentage received, 0 until the first broadcast arrives; each open passes it
     * to the widget.
     */
    private  int     battery       = 0 ;
    private  BatteryReceiver batteryReceiver;
    private RelativeLayout container;
    private AbReadStateChangeListener abReadStateChangeListener;


    public static final ReaderEngine getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReaderEngine();
        }
        return INSTANCE;
    }

    private ReaderEngine() {

    }

    public void onResume(Activity activity) {
        // Points the engine at the resumed activity, which ProgressDialog and other callers read
        // through getActivity.
        INSTANCE.activity = activity;
    }

    public ReaderEngine onCreate(Activity activity, RelativeLayout container, byte type) {
        if (activity == null || container == null)
            throw new NullPointerException();
        if(type != TYPE_OVERLAPPED && type != TYPE_REAL_BOOK)
            throw new RuntimeException("type wrong");

        BootStrap.context = activity;
        DBEngine.DAO.init(activity, SystemTool.getPackageName() + "_db.db");
        // The old receiver must be unregistered through the activity that registered it, so this
        // runs before this.activity is replaced.
        if (batteryReceiver != null && this.activity != null) {
            this.activity.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        this.activity = activity;
        this.container = container;
        DownReaderQueue.Q.init();
        if (SharedPreTool.P.getBoolean("isFrist", true)) {
            SharedPreTool.P.put("isFrist", false);
            // 如果是第一次运行程序，删除所有章节缓存
            ChapterSaveManager.deleteAll();
        }

        // 检查设置
        Setting.INSTANCE.loadSetting();

        // 主题
        if (Setting.INSTANCE.isNightModel()) {
            // Night mode overrides the saved theme with theme 5.
            ThemeManager.setReaderTheme(5, container);
        } else {
            ThemeManager.setReaderTheme(Setting.INSTANCE.getTheme(), container);
        }

        mPageWidget = type == TYPE_OVERLAPPED ? new OverlappedWidget(activity, this) : new BSEReaderWidget(activity, this);
        // Removes any earlier widget so the container shows only the new one.
        container.removeAllViews();
        container.addView(mPageWidget);

        batteryReceiver = new BatteryReceiver();
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level right
        // after registration.
        activity.registerReceiver(batteryReceiver,new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        ChapterCacheCheckManager.getInstance().check();
        return INSTANCE;
    }

    public void onPause() {
        Page.onPause();
    }

    public ReaderEngine setParagraphDelimiter(String delimiter) {
        // Sets a static on Page, so the delimiter applies to every page built afterwards.
        Page.NEW_LINE = delimiter;
        return INSTANCE;
    }

    public void onFinish() {
        DownReaderQueue.Q.destroy();
        if (batteryReceiver != null){
            activity.unregisterReceiver(batteryReceiver);
        }
        PanelManager.getInstance().clear();
        isStart = false;
        activity = null;
        mPageWidget = null;
        // With INSTANCE cleared, the next getInstance creates a fresh engine, so onCreate must run
        // again before use.
        INSTANCE = null;
    }

    public ReaderEngine setOnReadListener(AbReadStateChangeListener abReadStateChangeListener) {
        this.abReadStateChangeListener = abReadStateChangeListener;
        return INSTANCE;
    }

    public ReaderEngine setChpters(String bookId, List<Chapter> sort) {
        final BookLastRecord record = BookMarkManager.getInstance().queryRecord(bookId);

        // 判断是否存在上一次的阅读记录
        if (mPageWidget != null && sort != null && sort.size() > record.getChapter() - 1) {
            ChapterCache.CACHE.setChapterInfos(bookId, sort, record.getChapter());
        }
        return INSTANCE;
    }

    public Chapter getRecordChapter() {
        return ChapterCache.CACHE.getCurrentCharacter();
    }

    public ReaderEngine open(String string) {

        // Saves the given text as the file for the current chapter; a non-null return is an error
        // message, which is shown instead of opening.
        String error = ChapterSaveManager.saveChaperFile(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), string);
        if (error == null) {
            BookLastRecord record = BookMarkManager.getInstance().queryRecord(ChapterCache.CACHE.getBookId());
            // Resumes at the start and end positions stored in the book's last record.
            mPageWidget.start(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), record.getStartPos(), record.getEndPos());
            isStart = true;
            mPageWidget.setBattery(battery);
        } else {
            isStart = false;
            Tip.show(error);
        }
        return INSTANCE;
    }

    public ReaderEngine open(String string, int second) {

        // second is a 1-based chapter number; outside 1 to size nothing changes and the engine is
        // returned as is.
        if (second > 0 && second <= ChapterCache.CACHE.getChapters().size()) {
            ChapterCache.CACHE.setCurrentIndex(second);

            String error = ChapterSaveManager.saveChaperFile(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), string);

            if (error == null) {
                BookLastRecord record = BookMarkManager.getInstance().queryRecord(ChapterCache.CACHE.getBookId());
                // Resumes at the saved position only when the record points at this same chapter;
                // otherwise starts at 0. With the record at chapter 3, opening 3 resumes and
                // opening 4 starts at the top.
                mPageWidget.start(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), record.getChapter() == second ? record.getStartPos() : 0, record.getChapter() == second ? record.getEndPos() : 0);
                isStart = true;
                mPageWidget.setBattery(battery);
            } else {
                isStart = false;
                Tip.show(error);
            }
            return INSTANCE;
        }
        return this;
    }

    /**
     * 打开书本
     */
    public ReaderEngine open() {

        // The cache check runs only when a listener is set; the failure is then reported through
        // it and the widget is not started.
        if (!ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex()) &&
                abReadStateChangeListener != null) {
            abReadStateChangeListener.onLoadChapterFailure(ChapterCache.CACHE.getCurrentIndex(), "书籍没有被缓存！");
            return INSTANCE;
        }
        BookLastRecord record = BookMarkManager.getInstance().queryRecord(ChapterCache.CACHE.getBookId());// 当前位置
        mPageWidget.start(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), record.getStartPos(), record.getEndPos());
        isStart = true;
        mPageWidget.setBattery(battery);
        return INSTANCE;
    }

    /**
     * 打开页面
     *
     */
    public void openChapter(int chapter ) {
        // Opens at position 0, the chapter start.
        mPageWidget.start(ChapterCache.CACHE.getBookId(), chapter, 0, 0);
        isStart = true;
        mPageWidget.setBattery(battery);
    }

    /**
     * 打开书签页面
     *
     */
    public void openBookMark(BookMark bookMark ) {
        if(bookMark != null ) {
            // Opens the bookmark's own book at its positions; isStart is left unchanged here.
            mPageWidget.start(bookMark.getBookId(), bookMark.getChapter(), bookMark.getStartPos(), bookMark.getEndPos());

            mPageWidget.setBattery(battery);
        }
    }

    /**
     * 缓存章节
     *
     * @param nextChapter 章节序号
     */
    public ReaderEngine cacheChapter(String bookId, int nextChapter, String content) {
        // Queues the text so DownReaderQueue stores it as chapter nextChapter of bookId; nothing
        // is opened.
        DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(content, bookId, nextChapter));
        return INSTANCE;
    }

    public ReaderEngine cacheChapter(String bookId, int nextChapter, String content, DownReaderQueue.QueueEntity.IOk ok) {
        // Same as above, with the callback passed to the queue entry.
        DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(content, bookId, nextChapter, ok));
        return INSTANCE;
    }


    @Override
    public void onChapterChanged(int chapter) {
        Log.e("reader", "onChapterChanged   chapter:" + chapter);
        // 当前章节改变
        if (abReadStateChangeListener != null) {

            abReadStateChangeListener.onChapterChanged(chapter);

            // The last chapter is the one numbered size, because numbering starts at 1.
            if (chapter == ChapterCache.CACHE.size()) {
                abReadStateChangeListener.onTheLastChapter(chapter);
            }

            // Asks the listener to cache the previous and next chapters when they are not yet
            // saved. In a 10-chapter book, chapter 1 requests only 2, chapter 10 only 9, and
            // chapter 5 both 4 and 6.
            if (chapter > 1 && !ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), chapter - 1)) {
                abReadStateChangeListener.cacheChapter(chapter - 1);
            }
            if (chapter < ChapterCache.CACHE.size() && !ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), chapter + 1)) {
                abReadStateChangeListener.cacheChapter(chapter + 1);
            }
        }
    }

    @Override
    public void onPageChanged(int chapter, int page) {
        // 当前页码改变
        ChapterCache.CACHE.setCurrentIndex(chapter);
        // The cache's current index is updated above, so it follows the widget whether or not a
        // listener is set.
        if (abReadStateChangeListener != null) {
            abReadStateChangeListener.onPageChanged(chapter, page);
        }
        Log.e("reader", "onPageChanged   chapter:" + chapter + " , page:" + page);
    }

    @Override
    public void onLoadChapterFailure(int chapter, String message) {
        // 章节载入失败
        if (abReadStateChangeListener != null) {
            abReadStateChangeListener.onLoadChapterFailure(chapter, message);

        }
        Log.e("reader", "onLoadChapterFailure   message:" + message);
    }

    @Override
    public void onCenterClick() {
        //显示参数框
        if (abReadStateChangeListener != null) {
            abReadStateChangeListener.onCenterClick();

        }
        // The panel is toggled whether or not a listener is set.
        PanelManager.getInstance().showOrGone(PanelParentView.class);
    }

    @Override
    public void onFlip() {
        if (abReadStateChangeListener != null) {
            abReadStateChangeListener.onFlip();

        }

    }

    public boolean isStart() {
        return isStart;
    }

    public BaseReaderView getmPageWidget() {
        return mPageWidget;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public Activity getActivity() {
        return activity;
    }

    public AbReadStateChangeListener getReadStateChangeListener() {
        return abReadStateChangeListener;
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        public static final String INTENT_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";
        // battery change
        @Override
        public void onReceive(Context context, Intent intent) {
            if (INTENT_BATTERY_CHANGED.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                int current = bundle.getInt("level");// 获得当前电量
                int total = bundle.getInt("scale");// 获得总电量
                // Converts to a percentage: level 45 of scale 100 gives 45, and level 3 of scale 4
                // gives 75. The 1.000f makes the division floating point before truncation.
                battery = (int) (current * 100 *1.000f / total);
                // The level is stored even before the reader starts, so the next open passes it to
                // the widget.
                if (!isStart || mPageWidget == null)
                    return;
                mPageWidget.setBattery(battery);
            }
        }
    }
}
