/*
 * Holds shared constants for the reader app: payment channel and plan codes, cache slot indexes,
 * cache folder names, list request types, display option values and reading-screen preference
 * keys. Every field is public and static. All but IS_CRASH_HANDLE are final with constant
 * initializers, so the compiler copies their values into each class that reads them, and a change
 * here needs those classes rebuilt.
 */
package com.beltetec.reader.config;

public class Constants {

	//银联支付渠道
	public static final int UPAYMENT_TYPE = 10;
	//包月
	public static final int UPAYMENT_MONTH_COIN = 1500;

	/**
	 * 银联包月
	 */
	public static final String UPAYMENT_MONTH = "1609302303";

	/**
	 * 银联包两月
	 */
	public static final String UPAYMENT_TWO = "1609302301";

	/**
	 * 银联包六月
	 */
	public static final String UPAYMENT_SIX = "1609302302";

	/**
	 * 银联包五月
	 */
	public static final String UPAYMENT_FIVE = "1609302304";

	/**
	 * 银联包十月
	 */
	public static final String UPAYMENT_TEN = "1609302305";

	/**
	 * 银联包季
	 */
	public static final String UPAYMENT_SEASON = "1609302306";

	/**
	 * 银联包年
	 */
	public static final String UPAYMENT_YEAR = "1609302307";

	public static final String ENCODING = "UTF-8";

	/**
	 * Uses its own host and port rather than UrlConstant.URL_BASE, so changing the base address
	 * does not move this image.
	 */
	public static final String LAUNCH_IMG = "http://reader.example:8080/images/test_launch.jpg";
	/**
	 * Cache slot indexes run 0 to 5 with no gaps or repeats, which suits a six-entry array.
	 */
	public static final int CACHE_RANK_POSTER = 0;
	public static final int CACHE_SELECT = 1;
	public static final int CACHE_RANK_LIST_1 = 2;
	public static final int CACHE_RANK_LIST_2 = 3;
	public static final int CACHE_CLASS = 4;
	public static final int CACHE_PERSON = 5;

	// Cache
	public static final int IO_BUFFER_SIZE = 2 * 1024;

	// 缓存文件夹
	public static final String APK_DIR = ".Zhuoyireaderapk_";
	/**
	 * The leading dot hides these folders from ordinary listings on Android's Unix-style file
	 * system.
	 */
	public static final String BOOK_DIR = ".Zhuoyireader_";
    /**
     * Unlike the two folder names above, this one has no leading dot, so it is not hidden that
     * way.
     */
    public static final String JSON_BOOK_DIR = "json_dir";
    public static final String BOOK_DATA_SUFFIX = ".txt";

	// ImgLoader
	public static final float BOOK_RATIO = 1.3370787F;// 图片显示的宽高比

	/**
	 * Not final, so any code can change it at run time, and every reader sees the current value
	 * instead of an inlined copy.
	 */
	public static boolean IS_CRASH_HANDLE = false;
	public static final String PLATFORM = "bbreader";
	/**
	 * Channel codes are the strings "0" to "3". Compare them with equals, not ==, because values
	 * read from elsewhere need not be the same String objects.
	 */
	public static final String PS_PUBLICK = "1";
	public static final String PS_MALE = "2";
	public static final String PS_FE_MALE = "3";
	public static final String PS_SELECT = "0";

	//listview 请求类型
	public static final int LIST_RANK = 1;
	public static final int LIST_BY_TYPEID = 2;// 用来做分类阅读多级分类
	public static final int LIST_READER = 3;

	public static final int LIST_PAY = 4;// 付费作品
	public static final int LIST_SEARCH = 5;// 搜索
	public static final int LIST_RECOMMEND = 6;
	public static final int LIST_FREE = 6;// 免费作品
	public static final int LIST_DISCOUNT= 7;//点击优惠时

	public static final int FREE_LIST_TYPE_ID = 65503;
	public static final int DISCOUNT_LIST_TYPE_ID = 65504;
	public static final int COUNT_INT_PAGE_SIZE = 20;
	/**
	 * Only 1 and 2 are defined as update levels, so any other value matches neither.
	 */
	public static final int UPDATE_VERSION_NORMAL = 1;// 有新版本，不强制升级
	public static final int UPDATA_VERSION_MUST = 2;// 选择强制升级

	public static final String WEBVIEW_OPEN_OUTSIDE="wb_open_outside";
	public static final String FONT_VALUE_YAHEI="微软雅黑";
	public static final String FONT_VALUE_BLACKBODY="黑体";
	public static final String FONT_VALUE_ARIAL="宋体";
	public static final String PAGE_VALUE_REAL="左右覆盖";
	public static final int NIGHT_VALUE_DAY=0;
	public static final int NIGHT_VALUE_NIGHT=1;

	// ----------------分享的键值
	public static final String SHARE_PREF = "share_pref";
	/**
	 * These two key names differ only by a trailing letter, and mixing them up reads the wrong
	 * entry.
	 */
	public static final String SHARE_PREFA = "share_prefa";
	public static final String UID = "UID";

	public static final String STR_CONTENT = "content";
	public static final String STR_PNAME = "pname";
	public static final String STR_BOOKNAME = "bookname";


	//阅读界面
	//首选项 
	public static final String PAGER_CONTENT="pref_content";
	/**
	 * Each reading-state key must stay distinct from the others, or saving one value overwrites
	 * another stored under the same key.
	 */
	public static final String READ_BOOKID="read_bookid";
	public static final String READ_TOTALPID="read_totalpid";
	public static final String READ_PAGE_POSITION="read_position";
	public static final String READ_PAGE_CHARPTER="read_charpter";
	public static final String PAGE_PAGE_POSITION="page_position";
	public static final String REAR_BOOKNAMES="read_booknames";
	public static final String READ_LANGUAGE="read_language";
	public static final String PAGER_PAGEINDEX="read_pageindex";

	/************************* 阅读页面相关首选项 **************************/
	public static final String PREF_KEY_FINISH = "pref_rb_finish";//刷新
	/**
	 * The reading-screen setting keys all share the pref_ prefix, and as with the keys above, each
	 * must be unique.
	 */
	public static final String PREF_KEY_RBSTATE="pref_bg_state";//设置背景
	public static final String PREF_KEY_SKIN_BOOK_BG = "pref_skin_bg";//设置图片
	public static final String PREF_KEY_FONT_SIZE="pref_font_size";    //当前字体大小
	public static final String PREF_KEY_TEXTMARGIN="pref_txt_margin"; //行间距
	public static final String PREF_KEY_SETMARGIN="pref_margin_state"; //是否开启间距
	public static final String PREF_KEY_TFACE="pref_rb_tface";//字体
	public static final String PREF_KEY_PAGERFIISH="pref_rb_pagerfinish";//翻页方式
	public static final String PREF_KEY_LIGHT="pref_light";//屏幕亮度
	public static final String PREF_KEY_ANIMC="pref_anic";//记录开关闭状态
	public static final String PREF_KEY_NIGHT="pref_night";//日夜间状态
}
