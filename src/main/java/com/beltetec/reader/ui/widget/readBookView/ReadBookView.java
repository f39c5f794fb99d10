package com.beltetec.reader.ui.widget.readBookView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.j256.ormlite.dao.ForeignCollection;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.ViewHolder;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.RetNextDir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment;
import com.beltetec.reader.ui.presenter.book.bookread.TemPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.ScreenUtils;
import com.beltetec.reader.util.StreamUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 阅读界面显示相关
 *
 */
public class ReadBookView extends RelativeLayout implements TemPresenter.View {

    /**
     * Marker entry put into the line lists in place of a paragraph break; the draw loops print
     * nothing for it and only add one extra mTxtMargin of vertical space.
     */
    private final String PARAGRAPH_DELIMITER = "*&*&";
    public static final String TAG = "ReadBookView";
    /**
     * Battery level in percent drawn by drawBattery; starts full and setPower clamps negative
     * values to 0.
     */
    private int mPower = 100;

    /**
     * 页面背景画笔
     */
    Paint mPaperPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 文字画笔
     */
    public Paint mTxtPaint;
    /**
     * 提示文字画笔
     */
    public Paint mTipTxtPaint;
    /**
     * 页眉画笔
     */
    public Paint pPiant = new Paint();
    /**
     * Outline paint for the battery gauge; drawBrignessBackground gives it the current text colour
     * so it follows day and night mode.
     */
    public Paint batterypaint = new Paint();
    /**
     * While true, drawCurrPaper and drawSecPaper repaint background and text into their bitmaps;
     * drawCurrPaper sets it back to false. Set it after any change to lines, margins, colours or
     * size, or the old bitmap keeps being shown.
     */
    public boolean mPaperChange = true;

    /**
     * Display lines of the page on screen, with PARAGRAPH_DELIMITER entries for paragraph gaps;
     * finishAnimation swaps this list with mSecLineList once a turn completes.
     */
    ArrayList<String> mCurrLineList = new ArrayList<String>();
    /**
     * Display lines of the page being turned to, filled by startAnimation or the chapter-change
     * methods before the animation draws it.
     */
    ArrayList<String> mSecLineList = new ArrayList<String>();
    /**
     * When true, drawCurrPaper draws the download button (always on a one-page chapter, otherwise
     * only on the last page).
     */
    boolean mNeedDownBook;
    /**
     * One-shot flag read by loadPageEntity: on the first load it copies the page index given to
     * registerJSONObject into the entity, then clears itself.
     */
    boolean mIsFirstIn = true;

    /**
     * Chapter state for the text on screen; showContent and loadchOnlineChapter can replace this
     * reference with another entity.
     */
    public PageEntity mCurPage = new PageEntity();
    /**
     * Chapter state for a neighbouring chapter; finishAnimation swaps it with mCurPage when a turn
     * crosses chapters (PAGE_TYPE_SECOND).
     */
    PageEntity mSecPage = new PageEntity();
    String mBattery = "";
    int mMarginL;
    /**
     * Index 0 holds the current page and index 1 the neighbour page; meatureBitmap creates both at
     * view size in RGB_565 whenever the size changes.
     */
    public Bitmap[] mBitmap = new Bitmap[2];
    /**
     * 配置参数
     */
    Bitmap mPaperBg;
    /**
     * Average colour of the middle of the paper bitmap, passed to the renderer's onDraw for the
     * turning effect.
     */
    int mPaperColor;
    Rect mPaperRect = new Rect();
    /**
     * Last size seen by meatureBitmap; the -1 start values force the first onDraw to create the
     * bitmaps and load the chapter.
     */
    int mViewWidth = -1;
    int mViewHeight = -1;
    /**
     * Night-mode filter that drawBrignessBackground applies to paper and renderer when the
     * pref_night preference is non-zero.
     */
    public ColorFilter mColorFilter = new PorterDuffColorFilter(0xdd000000, PorterDuff.Mode.SRC_ATOP);

    /**
     * Makes processTouchInternal drop the first ACTION_MOVE after each ACTION_DOWN or ACTION_UP
     * instead of passing it to the renderer.
     */
    boolean isFirstFlag = true;
    /**
     * While true, ACTION_MOVE events are not passed to the renderer; set when a chapter load
     * starts or the start of the book is reached, and cleared on each ACTION_UP.
     */
    boolean haveDownLoadCharpter = false;

    public int mTxtColor;
    int mTxtSize;
    private final int tipTxtSize;
    /**
     * Page index passed to registerJSONObject, applied to the entity once by loadPageEntity while
     * mIsFirstIn is set.
     */
    int mPageIndex;

    /**
     * Extra vertical space in pixels after each line and at each paragraph break; saved under
     * pref_txt_margin and read back in the constructor.
     */
    int mTxtMargin;
    int mMargin;
    int cMarginTop;
    int mMarginTop;
    int mMarginBottom;
    private boolean mTMPFlag;
    /**
     * Font offset from ReaderUtils for the text paint, added to the top margin to place the first
     * baseline; setTextSize recomputes it.
     */
    int mTxtHeight;
    /**
     * Distance from the view's bottom to the page-counter baseline, from the tip margin dimension
     * adjusted by the tip paint's font offset and size.
     */
    int mTipOffY;
    int mBtnWidth;
    int mBtnPaddingTB;
    /**
     * Set each time drawDownlodBtn runs and cleared by drawCurrPaper when the button is not needed
     * on the page.
     */
    boolean mDownLoadVisible = false;
    /**
     * Picks the focused drawable for the download button while it is pressed.
     */
    boolean mDownLoadTouch = false;
    String mBtnName;

    Paint mBtnPaint;
    Rect mBtnRect;

    NinePatchDrawable mBtnDrawable;
    NinePatchDrawable mBtnFocusDrawable;

    ProgressDialog mPd;

    /**
     * 页面类型
     */
    public final static int PAGE_TYPE_CURRENT = 1;
    /**
     * PAGE_TYPE_CURRENT means the turn stays inside the chapter; PAGE_TYPE_SECOND means mSecPage
     * holds a neighbouring chapter and finishAnimation must swap the entities.
     */
    public final static int PAGE_TYPE_SECOND = 2;
    /**
     * Reset to PAGE_TYPE_CURRENT by every startAnimation; only upDateNextDirAc and upDatePreDir
     * switch it to PAGE_TYPE_SECOND.
     */
    int mPageType = PAGE_TYPE_CURRENT;
    /**
     * 拖动点坐标
     */
    float mTouchPositionX;
    /**
     * Coordinates saved on ACTION_DOWN inside the centre area; isMoved measures later events
     * against them.
     */
    float mTouchPositionY;

    AnimationRender mAnimationRender;

    //电池的边岔
    private final int batteryMargin;
    //电池的长度
    private final int batteryHeight;
    private final int batteryWidth;
    private final int batteryinside;
    private final int batteryhmargin;
    //当前时间
    private String currenttime;
    //当前时间文字的宽度
    private int currentWidth;
    private BdetialPage bdeitalContent;

    /**
     * Membership flag from the chapter body; when it is 1 and the presenter reports a monthly
     * period, chapters open without payment.
     */
    private int for_vip;
    public FrameLayout pgloading;
    public String mBookPath;
    public BdetialPage readdetial;
    private CustomDialog dialog;
    private String content;
    private ArrayList<String> totalLineList;
    /**
     * While true, processTouchInternal ignores all touches and the next loadPageEntity loads
     * chapter text; loadPageEntity clears it before loading, so at most one load runs per setting.
     */
    public boolean NewChapter = true;
    private boolean exitChapter;
    public boolean mIsFirstChapter = false;
    private boolean haveDown = false;
    private String cpName = "";
    private String bookName = "";
    private Context context;
    private boolean haveEnterCharpter = false;
    private boolean havepay = false;
    private boolean pre;
    /**
     * Result of the last neighbour-chapter lookup in BookDirDao; while enterpay is set the lookup
     * is skipped and this earlier result is reused.
     */
    private RetNextDir retdir;
    /**
     * Directory record of the chapter being opened or bought, supplying its pid, name and price;
     * setSputilValues, showContent and updateCoinSucceed read it without a null check.
     */
    private Dir dir;
    //章节最后一页的索引
    public int pageSize;
    /**
     * Set while a neighbouring chapter waits for a directory fetch or a purchase; onDraw then only
     * paints the current page and startAnimation leaves mPaperChange false.
     */
    public boolean enterpay = false;
    /**
     * Set by drawCurrPaper once the first page of a chapter has been painted and cleared by onDraw
     * before each repaint; backward chapter changes only proceed while it is set.
     */
    private boolean fristMposition = false;
    /**
     * Set by drawCurrPaper once the last page of a chapter has been painted and cleared by onDraw
     * before each repaint; forward chapter changes only proceed while it is set.
     */
    private boolean lastMposition;
    private boolean havefinish = false;
    private User user;
    /**
     * Page index last drawn or turned to, exposed through getMarkmposition and also written to the
     * read_pageindex preference.
     */
    private int markmposition;
    private boolean is_metion;
    /**
     * Cleared when an uncached chapter is needed and there is no network; processTouchInternal
     * then ignores every touch.
     */
    public boolean canConnnect = true;
    private int lineSize = 0;
    private String coin;
    /**
     * Set when a paid chapter's payment step is reached and cleared when the user confirms; while
     * set, upDatePreDir forces mSecPage.mPosition to -1 so the chapter is checked again.
     */
    private boolean enterposition;
    private int payType;
    private int pay_result;
    private int totalmposition;
    /**
     * Set when startAnimation asks the presenter for a directory page; the next upDateNextDirAc or
     * upDatePreDir clears it together with enterpay so a fresh DAO lookup runs.
     */
    private boolean update;
    public View dialogView;
    private CheckBox cb_pay;
    private final BookLastRead lastRead;
    /**
     * Chapter id of the text on screen; neighbour chapters are found relative to it and
     * finishAnimation takes it from the swapped-in entity.
     */
    public int mPosition;
    public ViewHolder holder;
    public View header;
    boolean stopanimation;
    private final ReaderBookFragment bookfragment;
    private CommonUtil commonUtil;

    /**
     * Reads sizes and colours from resources and the saved line spacing from preferences, builds
     * the text paints, inflates the loading overlay into this layout and registers itself as the
     * view of the shared ReaderBookFragment's presenter before initialising it, so that fragment
     * must exist before this view is inflated.
     */
    public ReadBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Resources resource = getResources();
        mTxtColor = resource.getColor(R.color.read_book_text_default);
        mTxtSize = (int) resource.getDimension(R.dimen.paper_txt_size);
        tipTxtSize = (int) resource.getDimension(R.dimen.paper_tip_txt_size);
        mTxtMargin = (Integer) SPUtils.get(getContext(), "pref_txt_margin", 0);
        mMargin = (int) resource.getDimension(R.dimen.paper_margin);
        cMarginTop = (int) resource.getDimension(R.dimen.pager_margin_ctop);
        mMarginTop = (int) resource.getDimension(R.dimen.paper_margin_top);
        mMarginBottom = (int) resource.getDimension(R.dimen.paper_margin_bottom);
        mBtnPaddingTB = (int) resource.getDimension(R.dimen.read_btn_padding_tb);
        mTxtPaint = new Paint();
        mTxtPaint.setTextSize(mTxtSize);
        mTxtPaint.setColor(mTxtColor);
        mTxtPaint.setTypeface(Typeface.SANS_SERIF);
        mTxtPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTipTxtPaint = new Paint();
        mTipTxtPaint.setTextSize(tipTxtSize);
        mTipTxtPaint.setColor(mTxtColor);
        mTipTxtPaint.setTypeface(Typeface.SANS_SERIF);
        mTipTxtPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTxtHeight = ReaderUtils.getFontOffset(mTxtPaint);
        // Tip baseline offset: margin dimension minus the tip font offset plus the tip text size,
        // so the counter's glyphs end at the configured distance from the bottom.
        mTipOffY = (int) resource.getDimension(R.dimen.paper_tip_margin_bottom) - ReaderUtils.getFontOffset(mTipTxtPaint) + tipTxtSize;
        batteryMargin = (int) resource.getDimension(R.dimen.battery_common_margin);
        batteryHeight = (int) resource.getDimension(R.dimen.battery_height);
        batteryWidth = (int) resource.getDimension(R.dimen.battery_width);
        batteryinside = (int) resource.getDimension(R.dimen.battery_inside);
        batteryhmargin = (int) resource.getDimension(R.dimen.battery_head);
        // Clock text is formatted once here; later updates come only through setCurrentTime.
        currenttime = new SimpleDateFormat("HH:mm").format(new Date());
        setWillNotDraw(true);
        View view = inflate(context, R.layout.layout_progress, this);
        pgloading = (FrameLayout) view.findViewById(R.id.fl_loading);
        lastRead = new BookLastRead();
        bookfragment = ReaderBookFragment.getbookfragment();
        bookfragment.dpresenter.setView(this);
        bookfragment.dpresenter.initialize();
        commonUtil = new CommonUtil();
    }

    /**
     * Applies the filter to both the paper paint and the renderer, so setAnimRender must have been
     * called first; a null filter removes it.
     */
    public void setColorFilter(ColorFilter cf) {
        mPaperPaint.setColorFilter(cf);
        mAnimationRender.setColorFilter(cf);
        mPaperChange = true;
    }

    /**
     * Also samples the paper bitmap for the average colour, so the bitmap must be non-null and
     * readable.
     */
    public void setAnimRender(AnimationRender animationRender, Bitmap paperBitmap) {
        mAnimationRender = animationRender;
        mPaperBg = paperBitmap;
        mPaperChange = true;
        mPaperColor = calculatePaperColor(mPaperBg);
    }

    public void setAnimRender(AnimationRender animationRender) {
        this.mAnimationRender = animationRender;
    }


    /**
     * Maps the spacing radio button id to a margin from ReaderApplication, falling back to the
     * left value for unknown ids, and saves it. Then lines are relaid from mTxtStart for an
     * immediate preview, the chapter is repaginated to find the page holding the same text, and
     * that page's lines are rebuilt; mNeedResize asks startAnimation to repaginate again.
     */
    public void setmTxtMargin(int id) {
        switch (id) {
            case R.id.rb_txtmargin_left:
                mTxtMargin = ReaderApplication.getInstance().getLeftTxtMargin();
                break;
            case R.id.rb_txtmargin_center:
                mTxtMargin = ReaderApplication.getInstance().getCenterTxtMargin();
                break;
            case R.id.rb_txtmargin_right:
                mTxtMargin = ReaderApplication.getInstance().getDefalutTxtMargin();
                break;
            default:
                mTxtMargin = ReaderApplication.getInstance().getLeftTxtMargin();
                break;
        }
        SPUtils.put(context, "pref_txt_margin", mTxtMargin);
        loadChangeTextPagePaper(mCurPage, mCurrLineList);
        resizePageEntity();
        loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
        mCurPage.mNeedResize = true;
        mPaperChange = true;
    }

    public void setSTypeface(Typeface type) {
        mTxtPaint.setTypeface(type);
    }

    /**
     * Averages red, green and blue over the middle third of the bitmap in both directions and
     * returns an opaque colour, ignoring alpha. For a 300x600 bitmap it samples x 100..199 and y
     * 200..399, 20000 pixels, and divides each channel sum by 20000.
     */
    int calculatePaperColor(Bitmap paperBg) {
        int width = paperBg.getWidth();
        int height = paperBg.getHeight();
        width /= 3;
        height /= 3;
        int r = 0, g = 0, b = 0;
        int sX = width, eX = width * 2;
        int sY = height, eY = height * 2;
        for (int x = sX; x < eX; x++) {
            for (int y = sY; y < eY; y++) {
                int c = paperBg.getPixel(x, y);
                int pr = (c >> 16) & 0xFF;
                int pg = (c >> 8) & 0xFF;
                int pb = c & 0xFF;
                r += pr;
                g += pg;
                b += pb;
            }
        }
        int number = width * height;

        // Keeps the division defined for bitmaps under 3 pixels in either direction; no pixels are
        // sampled then and the result is opaque black.
        number = Math.max(1, number);
        r /= number;
        g /= number;
        b /= number;
        return 0xFF000000 + (r << 16) + (g << 8) + b;
    }

    /**
     * Draw order matters: meatureBitmap must run first because it creates the bitmaps and may load
     * the chapter. For turns, drawSecPaper runs before drawCurrPaper because drawCurrPaper clears
     * mPaperChange and drawSecPaper only paints while it is set. Types 2 and 3 draw the same way;
     * the renderer decides how the two bitmaps combine. Other types paint no page, only the clock
     * and battery.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Clears the first and last page markers so drawCurrPaper sets them again for the page
        // actually painted.
        if (mPaperChange) {
            lastMposition = false;
            fristMposition = false;
        }
        // A pending chapter fetch or purchase holds the view on a static current page.
        if (enterpay) {
            mAnimationRender.mAnimType = 1;
        }
        meatureBitmap();
        if (mAnimationRender != null) {
            // 1 只绘制当前页，2 向后翻页，3 向前翻页
            switch (mAnimationRender.mAnimType) {
                case 1: {
                    Canvas c_canvas = new Canvas(mBitmap[0]);
                    drawCurrPaper(c_canvas);
                    canvas.drawBitmap(mBitmap[0], 0, 0, null);
                }
                break;
                case 2: {
                    Canvas n_canvas = new Canvas(mBitmap[1]);
                    drawSecPaper(n_canvas);
                    Canvas c_canvas = new Canvas(mBitmap[0]);
                    drawCurrPaper(c_canvas);
                    mAnimationRender.onDraw(canvas, mBitmap[0], mBitmap[1], mPaperColor);
                }
                break;
                case 3: {
                    Canvas p_canvas = new Canvas(mBitmap[1]);
                    drawSecPaper(p_canvas);
                    Canvas c_canvas = new Canvas(mBitmap[0]);
                    drawCurrPaper(c_canvas);
                    mAnimationRender.onDraw(canvas, mBitmap[0], mBitmap[1], mPaperColor);
                }
                break;
                default: {

                }
                break;
            }
        }
        //当前时间
        drawTime(canvas);
        //电池及体
        drawBattery(canvas);
    }

    /***************************设置阅读界面的当前时间***********************************************************/
    private void drawTime(Canvas canvas) {
        // Also stores the clock text width, which drawBattery uses to place the gauge to the right
        // of it, so this must run first.
        canvas.drawText(currenttime, mMargin, getHeight() - batteryMargin, mTipTxtPaint);
        currentWidth = (int) mTipTxtPaint.measureText(currenttime);
    }

    /***************************设置阅读界面的电池电量***********************************************************/
    private void drawBattery(Canvas canvas) {
        // The gauge body starts half a margin right of the clock and sits batteryMargin above the
        // bottom. The fill starts batteryinside past the left edge and its right side is left +
        // (batteryWidth - batteryinside) * percent; with batteryWidth 40, batteryinside 2 and 50
        // percent it ends 19 px past the body's left edge.
        batterypaint.setAntiAlias(true);
        batterypaint.setStyle(Paint.Style.STROKE);
        Rect batteryrect = new Rect(mMargin + mMargin / 2 + currentWidth,
                getHeight() - batteryHeight - batteryMargin, mMargin + mMargin / 2 + currentWidth + batteryWidth,
                getHeight() - batteryMargin);
        canvas.drawRect(batteryrect, batterypaint);

        float power_percent = mPower / 100F;
        Paint chargepaint = new Paint(batterypaint);
        chargepaint.setStyle(Paint.Style.FILL);
        // At 0 percent no fill is drawn, leaving only the outline.
        if (power_percent != 0) {
            int p_left = mMargin + mMargin / 2 + currentWidth + batteryinside;
            int p_top = getHeight() - batteryHeight + batteryinside - batteryMargin;
            int p_right = p_left - batteryinside + (int) ((batteryWidth - batteryinside) * power_percent);
            int p_bottom = getHeight() - batteryinside - batteryMargin;
            Rect chargerect = new Rect(p_left, p_top, p_right, p_bottom);
            canvas.drawRect(chargerect, chargepaint);
        }
        //画电池的头部
        int h_left = mMargin + mMargin / 2 + currentWidth + batteryWidth;
        int h_top = getHeight() - batteryHeight / 2 + batteryhmargin - batteryMargin;
        int h_right = h_left + batteryinside;
        int h_bottom = getHeight() - batteryHeight / 2 - batteryhmargin - batteryMargin;
        Rect headrect = new Rect(h_left, h_top, h_right, h_bottom);
        canvas.drawRect(headrect, chargepaint);
    }

    //绘制当前的view
    public void drawCurrPaper(Canvas canvas) {
        // Starts true so a chapter with at most one page always shows the download button when
        // mNeedDownBook is set.
        boolean mNeedDownLoad = true;
        if (mPaperChange) {
            canvas.drawBitmap(mPaperBg, null, mPaperRect, mPaperPaint);
            int sX = mMargin;
            // First baseline sits below the top margin by half the line spacing plus the font
            // offset; each text line then advances mTxtSize + mTxtMargin and each paragraph marker
            // a further mTxtMargin.
            int sY = mMarginTop + mTxtMargin / 2 + mTxtHeight;

            for (int i = 0; i < mCurrLineList.size(); i++) {
                if (PARAGRAPH_DELIMITER.equals(mCurrLineList.get(i))) {
                    sY += mTxtMargin;//画段落线
                } else {
                    canvas.drawText(mCurrLineList.get(i), sX, sY, mTxtPaint);
                    sY += mTxtSize;
                    sY += mTxtMargin;
                }
            }
            mPaperChange = false;
            // One-based counter, e.g. index 2 of 10 pages shows "3/10".
            String rTitle = (mCurPage.mPageIndex + 1) + "/" + mCurPage.mPageSize;
            double d = ((mCurPage.mPageIndex + 1.0f) / (mCurPage.mPageSize + 0.0f));
            // These markers allow startAnimation to cross into the next or previous chapter; they
            // only become true once the edge page has been painted.
            if (mCurPage.mPageIndex + 1 == mCurPage.mPageSize) {
                lastMposition = true;
            }
            if (mCurPage.mPageIndex == 0) {
                fristMposition = true;
            }
            markmposition = mCurPage.mPageIndex;
            totalmposition = mCurPage.mPageSize;
            // Saves the shown page so the reading position survives restarts; startAnimation and
            // upDate* overwrite it during turns.
            SPUtils.put(context, "read_pageindex", markmposition);
            //绘制当前章节
            canvas.drawText(mCurPage.mCenterTitle, mMargin, cMarginTop, mTipTxtPaint);
            // 绘制当前页码
            canvas.drawText(rTitle, getWidth() - mMargin - mTipTxtPaint.measureText(rTitle), getHeight() - mTipOffY, mTipTxtPaint);
            //当前书名
            canvas.drawText(bookName, getWidth() - mMargin - mTipTxtPaint.measureText(bookName), cMarginTop, mTipTxtPaint);
        }
        if (mNeedDownBook) {
            if (mCurPage.mPageSize > 1) {
                // Multi-page chapters show the download button only on their last page.
                if (mCurPage.mPageIndex == mCurPage.mPageSize - 1) mNeedDownLoad = true;
                else mNeedDownLoad = false;
            }
            if (mNeedDownLoad) drawDownlodBtn(canvas);
            else mDownLoadVisible = false;
        }
    }


    /**
     * Rounds half-up to four decimals, then truncates to a whole percent: 0.12345 becomes 0.1235,
     * then 12.35, then "12%".
     */
    public String mPercent(double value) {
        BigDecimal bg = new BigDecimal(value);
        double f1 = bg.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        int percent = (int) (f1 * 100);
        return percent + "%";
    }

    /**
     * Needs mBtnRect, mBtnWidth, mBtnName and both drawables assigned before mNeedDownBook is set.
     * The button is centred horizontally, its bottom 12 px above the bottom margin, and its height
     * is the text size plus mBtnPaddingTB above and below.
     */
    void drawDownlodBtn(Canvas canvas) {
        mDownLoadVisible = true;
        int height = getHeight() - mMarginBottom - 12;
        int fontHeight = ReaderUtils.getFontOffset(mBtnPaint);
        int margin = (getWidth() - mBtnWidth) / 2;
        int btnHeight = (mBtnPaddingTB) * 2 + (int) mBtnPaint.getTextSize();
        int startY = height - btnHeight;
        mBtnRect.set(margin, startY, getWidth() - margin, height);
        if (mDownLoadTouch) {
            mBtnFocusDrawable.setBounds(mBtnRect);
            mBtnFocusDrawable.draw(canvas);
        } else {
            mBtnDrawable.setBounds(mBtnRect);
            mBtnDrawable.draw(canvas);
        }
        canvas.drawText(mBtnName, mMarginL + margin, startY + fontHeight + mBtnPaddingTB, mBtnPaint);
    }


    /**
     * Lays out mSecLineList exactly like drawCurrPaper but leaves mPaperChange set, so it must run
     * before drawCurrPaper in the same frame. The header always uses mCurPage's title; the counter
     * shows mSecPage's numbers when the turn leaves the chapter, otherwise the neighbour index
     * within mCurPage, e.g. index 4 of 10 shows "6/10" forward and "4/10" backward.
     */
    public void drawSecPaper(Canvas canvas) {
        if (mPaperChange) {
            canvas.drawBitmap(mPaperBg, null, mPaperRect, mPaperPaint);
            int sX = mMargin;
            int sY = mMarginTop + mTxtMargin / 2 + mTxtHeight;
            for (int i = 0; i < mSecLineList.size(); i++) {
                if (PARAGRAPH_DELIMITER.equals(mSecLineList.get(i))) {
                    sY += mTxtMargin;
                } else {
                    canvas.drawText(mSecLineList.get(i), sX, sY, mTxtPaint);
                    sY += mTxtSize;
                    sY += mTxtMargin;
                }
            }
            switch (mAnimationRender.mAnimType) {
                case 2: {
                    if (mCurPage.mPageIndex == mCurPage.mPageSize - 1) {
                        canvas.drawText(mCurPage.mCenterTitle, mMargin, cMarginTop, mTipTxtPaint);
                        String rTitle = (mSecPage.mPageIndex + 1) + "/" + mSecPage.mPageSize;
                        canvas.drawText(rTitle, getWidth() - mMargin - mTipTxtPaint.measureText(rTitle), getHeight() - mTipOffY, mTipTxtPaint);
                        canvas.drawText(bookName, getWidth() - mMargin - mTipTxtPaint.measureText(bookName), cMarginTop, mTipTxtPaint);
                    } else {
                        String rTitle = (mCurPage.mPageIndex + 1 + 1) + "/" + mCurPage.mPageSize;
                        canvas.drawText(mCurPage.mCenterTitle, mMargin, cMarginTop, mTipTxtPaint);
                        canvas.drawText(rTitle, getWidth() - mMargin - mTipTxtPaint.measureText(rTitle), getHeight() - mTipOffY, mTipTxtPaint);
                        canvas.drawText(bookName, getWidth() - mMargin - mTipTxtPaint.measureText(bookName), cMarginTop, mTipTxtPaint);
                    }
                }
                break;
                case 3: {
                    if (mCurPage.mPageIndex == 0) {
                        canvas.drawText(mCurPage.mCenterTitle, mMargin, cMarginTop, mTipTxtPaint);
                        String rTitle = (mSecPage.mPageIndex + 1) + "/" + mSecPage.mPageSize;
                        canvas.drawText(rTitle, getWidth() - mMargin - mTipTxtPaint.measureText(rTitle), getHeight() - mTipOffY, mTipTxtPaint);
                        canvas.drawText(bookName, getWidth() - mMargin - mTipTxtPaint.measureText(bookName), cMarginTop, mTipTxtPaint);
                    } else {
                        String rTitle = (mCurPage.mPageIndex - 1 + 1) + "/" + mCurPage.mPageSize;
                        canvas.drawText(mCurPage.mCenterTitle, mMargin, cMarginTop, mTipTxtPaint);
                        canvas.drawText(rTitle, getWidth() - mMargin - mTipTxtPaint.measureText(rTitle), getHeight() - mTipOffY, mTipTxtPaint);
                        canvas.drawText(bookName, getWidth() - mMargin - mTipTxtPaint.measureText(bookName), cMarginTop, mTipTxtPaint);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the start offset of the current page when the index lies within mPageOff, else 0;
     * with mPageOff {0,500,500,980} and index 1 the result is 500.
     */
    public int getBookmarkPosition() {
        return mCurPage.mPageOff != null && mCurPage.mPageIndex < mCurPage.mPageOff.length / 2 ? mCurPage.mPageOff[mCurPage.mPageIndex * 2] : 0;
    }

    /**
     * Needs a non-empty mCurrLineList, since get(0) on an empty list throws; the chapter name is
     * used only when the first line is null.
     */
    public String getBookmarkContent() {
        return mCurrLineList.get(0) != null ? mCurrLineList.get(0) : cpName;
    }

    /**
     * Loads the chapter, then selects the page whose [start, end) range contains the saved offset,
     * or the last page when isLastPostion is true ((length - 1) >> 1, so 3 for eight offsets). If
     * no range contains the offset, the index and lines are left as they were.
     */
    public void loadBookmark(int chapterPositon, int markPostion, boolean isLastPostion) {

        mPosition = chapterPositon;
        loadPageEntity(mCurPage, chapterPositon);
        if (mCurPage.mPageOff != null) {
            if (!isLastPostion) {
                int tem;
                for (int i = 0; i < mCurPage.mPageOff.length; i += 2) {
                    if (markPostion >= mCurPage.mPageOff[i] && markPostion < mCurPage.mPageOff[i + 1]) {
                        tem = i >> 1;
                        mCurPage.mPageIndex = tem;
                        loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
                        mPaperChange = true;
                        break;
                    }
                }
            } else {
                mCurPage.mPageIndex = (mCurPage.mPageOff.length - 1) >> 1;
                loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
                mPaperChange = true;
            }
        }
    }

    /**
     * Same range search as loadBookmark, returning 0 when no page contains the offset or the
     * entity has not been paginated.
     */
    private int calcutePageIdx(PageEntity pn, int position) {
        int rtn = 0;
        if (pn.mPageOff != null) {
            for (int i = 0; i < pn.mPageOff.length; i += 2) {
                if (position >= pn.mPageOff[i] && position < pn.mPageOff[i + 1]) {
                    rtn = i >> 1;
                    break;
                }
            }
        }
        return rtn;
    }

    public String getCpName() {
        return cpName;
    }

    /**
     * Chapter id 0 only stores the id and returns false, which upDatePreDir treats as having no
     * earlier chapter. Other ids load text only while NewChapter is set, clearing it first, and
     * apply the page index from registerJSONObject once. Exceptions are printed, and true is
     * returned for any non-zero id even when nothing was loaded.
     */
    public boolean loadPageEntity(PageEntity pn, int position) {
        if (position == 0) {
            pn.mPosition = position;
        } else {
            try {
                if (NewChapter) {
                    NewChapter = false;
                    loadchOnlineChapter(position, pn);
                }
                if (mIsFirstIn) {
                    mIsFirstIn = false;
                    pn.mPageIndex = mPageIndex;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Called as a turn begins. Inside the chapter it fills mSecLineList with the neighbour page
     * and saves that index. At a chapter edge it returns false until the edge page has been
     * painted, then either prepares the neighbour chapter through upDateNextDirAc or upDatePreDir
     * when the local directory has it, or asks the presenter for the directory page and waits with
     * enterpay, update and NewChapter set. Returning false cancels the animation.
     */
    public boolean startAnimation() {

        // Applies a repagination deferred by text size, spacing or language changes before the
        // neighbour page is computed.
        if (mCurPage.mNeedResize) {
            resizePageEntity();
            mCurPage.mNeedResize = false;
        }
        mPageType = PAGE_TYPE_CURRENT;
        switch (mAnimationRender.mAnimType) {
            //下一页
            case 2: {
                if (ReadBookActivity.getInstance().progressclick) {
                    ReadBookActivity.getInstance().setInVisiableSeekBar();
                }
                if (mCurPage.mPageIndex < mCurPage.mPageSize - 1) {
                    if (enterpay) {
                        enterpay = false;
                    }
                    mCurPage.mSecPageIndex = mCurPage.mPageIndex + 1;
                    loadLinePagePaper(mSecLineList, mCurPage.mSecPageIndex, mCurPage);
                    SPUtils.put(context, "read_pageindex", mCurPage.mSecPageIndex);
                    markmposition = mCurPage.mSecPageIndex;
                } else {

                    lineSize = 0;
                    if (!lastMposition) {
                        return false;
                    } else {
                        if (!enterpay) {
                            // While a purchase or fetch is pending, the earlier lookup in retdir
                            // is reused rather than queried again.
                            retdir = new BookDirDao(context).selectNextChapter(Integer.toString(mPosition), Integer.toString(readdetial.getBookid()));
                        }

                        if (retdir.getDir() != null) {
                            return upDateNextDirAc();
                        } else {
                            NewChapter = true;
                            BookDir bookDir = new BookDir();
                            bookDir.setBookid(readdetial.getBookid());
                            bookDir.setCurr_page(retdir.getNextIndex());
                            bookfragment.dpresenter.getDir(bookDir, true);
                            enterpay = true;
                            update = true;
                        }
                    }
                }
                break;
            }
            //上一页
            case 3: {
                if (ReadBookActivity.getInstance().progressclick) {
                    ReadBookActivity.getInstance().setInVisiableSeekBar();
                }
                if (mCurPage.mPageIndex > 0) {
                    if (enterpay) {
                        enterpay = false;
                    }
                    mCurPage.mSecPageIndex = mCurPage.mPageIndex - 1;
                    loadLinePagePaper(mSecLineList, mCurPage.mSecPageIndex, mCurPage);
                    SPUtils.put(context, "read_pageindex", mCurPage.mSecPageIndex);
                } else {
                    if (!fristMposition) {
                        return false;
                    }
                    lineSize = 0;
                    // Defaults to 1 so a missing saved index is not taken for the first page.
                    int nowPageIndex = (Integer) SPUtils.get(context, "read_pageindex", 1);
                    if (!enterpay || (enterpay && nowPageIndex == 0)) {
                        if (nowPageIndex == 0) {
                            enterpay = false;
                        }
                        retdir = new BookDirDao(context).selectPreviousChapter(Integer.toString(mPosition), Integer.toString(readdetial.getBookid()));
                    }
                    if (retdir.getDir() != null) {
                        return upDatePreDir();
                    } else {
                        // No previous chapter in the directory while the saved index is 0 means
                        // the book's first page is shown, so the turn stops with a notice.
                        if (nowPageIndex == 0) {
                            haveDownLoadCharpter = true;
                            T.showShort(getContext(), R.string.book_read_begin);
                            return false;
                        }
                        NewChapter = true;
                        BookDir bookDir = new BookDir();
                        bookDir.setBookid(readdetial.getBookid());
                        bookDir.setCurr_page(retdir.getPreIndex());
                        bookfragment.dpresenter.getDir(bookDir, false);
                        enterpay = true;
                        update = true;
                    }
                }
            }
            break;
            default:
                break;
        }
        // While a fetch or purchase is pending the page bitmaps are not repainted, so the screen
        // keeps the current page until the chapter arrives.
        if (enterpay) {
            mPaperChange = false;
        } else {
            mPaperChange = true;
        }
        return true;
    }

    /**
     * Requires dir to be set and its pid to parse as an integer. Copies the chapter id and name
     * into readdetial and saves the name and mPosition under the reading preferences.
     */
    private void setSputilValues() {
        readdetial.setChapter_ids(Integer.parseInt(dir.getPid()));
        SPUtils.put(context, "read_position", mPosition);
        readdetial.setName(dir.getPname());
        SPUtils.put(context, "read_booknames", dir.getPname());
        SPUtils.put(context, "read_charpter", mPosition);
    }

    /**
     * Refreshes the user field from the fragment; with no user every chapter counts as unbought.
     * The local haveDownLoadCharpter shadows the field, which is left untouched.
     */
    private boolean haveBoungthChapter(String pid) {
        boolean haveDownLoadCharpter = false;

        //从数据中查询用户信息
        user = bookfragment.userInfo();
        if (user == null) {
            return false;
        }
        //先从数据库获取已经购买的章节进行比较。
        haveDownLoadCharpter = haveExitDateBase(pid);
        return haveDownLoadCharpter;
    }

    /**
     * Requires a non-null user. Returns true when any purchase record for this book is a
     * whole-book purchase (is_all 1) or lists the given pid.
     */
    private boolean haveExitDateBase(String pid) {
        ForeignCollection<BuyBook> buycollection = user.getDb_buy_books();
        for (BuyBook buybook : buycollection) {
            if (buybook.getBook_id() != readdetial.getBookid()) {
                continue;
            }
            //已购买全本
            if (buybook.getIs_all() == 1) {
                return true;
            } else {
                //查看是否购买当前章节
                if (buybook.getPids() != null) {
                    for (String chapterid : buybook.getPids()) {
                        if (chapterid.equals(pid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs after a turn completes. Within a chapter the target index becomes current; across
     * chapters the two entities swap and mPosition takes the new chapter's id. In both cases the
     * line lists swap so mCurrLineList holds the page now on screen. Other animation types leave
     * the state unchanged.
     */
    public void finishAnimation() {
        switch (mAnimationRender.mAnimType) {
            case 2:
            case 3: {
                switch (mPageType) {
                    case PAGE_TYPE_CURRENT:
                        //加载下一页完成
                        mCurPage.mPageIndex = mCurPage.mSecPageIndex;
                        break;
                    case PAGE_TYPE_SECOND:
                        //加载下一章完成。
                        PageEntity pageEntity = mCurPage;
                        mCurPage = mSecPage;
                        mSecPage = pageEntity;
                        mPosition = mCurPage.mPosition;
                        break;
                    default:
                        break;
                }
                ArrayList<String> lineList = mCurrLineList;
                mCurrLineList = mSecLineList;
                mSecLineList = lineList;
            }
            break;
            default:
                break;
        }
        mPaperChange = true;

    }

    /**
     * Entry point for a chapter body. Setting mIsFirstChapter makes the next load use the body's
     * own content rather than a file. Only bodies opened from the directory or a bookmark are
     * loaded and drawn here; otherwise the first load waits for meatureBitmap to see the view's
     * size.
     */
    public void registerJSONObject(BdetialPage body, int index, boolean action) {
        mIsFirstChapter = true;
        this.readdetial = body;
        mPageIndex = index;

        mPosition = readdetial.getChapter_ids();
        bookName = body.getBookname();
        cpName = body.getName();
        for_vip = body.getFor_vip();
        mBtnPaint = new Paint();
        mBtnPaint.setColor(mTxtColor);
        mBtnPaint.setTypeface(Typeface.SANS_SERIF);
        mBtnPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        stopanimation = action;
        if (body.isComefromdir() || body.isComefrommark()) {
            mPosition = readdetial.getChapter_ids();
            mPaperChange = true;
            mIsFirstIn = true;
            NewChapter = true;
            loadPaper();
            invalidate();
        }
    }

    /**
     * Loads the chapter for mPosition into mCurPage, then builds the lines of its current page;
     * layout needs the view's width and height to be known.
     */
    public void loadPaper() {
        loadPageEntity(mCurPage, mPosition);
        loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
    }

    /**
     * Repaginates mCurPage for the current size and spacing, then picks the first page whose end
     * lies past mTxtStart so the same text stays on screen. With mTxtStart 620 and page ends 500
     * and 980 it selects page 1; with no match or no pagination the index becomes 0.
     */
    public void resizePageEntity() {
        loadPagePaper(mCurPage);
        totalLineList = new ArrayList<String>();
        if (mCurPage.mPageOff != null) {
            int pageSize = mCurPage.mPageOff.length / 2;
            for (int i = 0; i < pageSize; i++) {
                if (mCurPage.mTxtStart < mCurPage.mPageOff[i * 2 + 1]) {
                    mCurPage.mPageIndex = i;
                    break;
                }
            }
            if (mCurPage.mPageIndex >= pageSize)
                mCurPage.mPageIndex = 0;
        } else mCurPage.mPageIndex = 0;
    }


    /**
     * Wraps one page's characters into display lines, measuring each character on its own and
     * skipping '\r'. A '\n' closes the line and adds a paragraph marker; a character that
     * overflows the width starts the next line. An index at or past mPageSize leaves the list
     * empty, and the final, possibly empty, line is always added.
     */
    public void loadLinePagePaper(ArrayList<String> lineList, int index, PageEntity pageEn) {
        lineList.clear();
        if (index < pageEn.mPageSize) {
            StringBuffer sb = pageEn.mTxtBuffer;
            StringBuffer line = new StringBuffer();
            float startX = mMargin;
            final int endX = getWidth() - mMargin;
            final int iS = pageEn.mPageOff[index * 2];
            final int iE = pageEn.mPageOff[index * 2 + 1];
            pageEn.mTxtStart = iS;
            for (int i = iS; i < iE; i++) {
                char ch = sb.charAt(i);
                if (ch == '\r') continue;
                startX += mTxtPaint.measureText(ch + "");
                //换行
                if (startX > endX || ch == '\n') {
                    lineList.add(line.toString());
                    if (ch == '\n') {
                        lineList.add(PARAGRAPH_DELIMITER);// 段落标记
                    }
                    line.delete(0, line.length());

                    if (ch == '\n') {
                        startX = mMargin;
                        continue;
                    } else {
                        startX = mMargin + mTxtPaint.measureText(ch + "");
                    }
                }
                line.append(ch);
            }
            lineList.add(line.toString());
        }
    }

    /**
     * Lays out lines from mTxtStart to the end of the page space without touching mPageOff, so a
     * size or spacing change shows at once before repagination. Lines stop when the next would
     * pass the bottom margin, and the trailing partial line is kept only if it fits.
     */
    public void loadChangeTextPagePaper(PageEntity pageEn, ArrayList<String> lineList) {
        lineList.clear();
        StringBuffer txtBuffer = pageEn.mTxtBuffer;
        final int size = txtBuffer.length();
        float startX = mMargin;
        final int endX = getWidth() - mMargin;
        int startY = mMarginTop;
        final int endY = getHeight() - mMarginBottom - mTxtMargin;
        StringBuffer sb = new StringBuffer();
        for (int i = pageEn.mTxtStart; i < size; i++) {
            char ch = txtBuffer.charAt(i);
            if (ch == '\r')
                continue;
            startX += mTxtPaint.measureText(ch + "");
            // 换行
            if (startX > endX || ch == '\n') {
                if (startY + mTxtSize > endY)
                    break;
                lineList.add(sb.toString());
                sb.delete(0, sb.length());
                startY += mTxtSize;
                startY += mTxtMargin;
                // A paragraph break adds one more mTxtMargin, matching the marker gap used when
                // drawing.
                if (ch == '\n') {
                    startX = mMargin;
                    startY += mTxtMargin;
                    lineList.add(PARAGRAPH_DELIMITER);// 段落标记
                    continue;
                } else
                    startX = mMargin + mTxtPaint.measureText(ch + "");
            }
            sb.append(ch);
        }
        if (startY + mTxtSize <= endY) {
            lineList.add(sb.toString());
            sb.delete(0, sb.length());
        }
    }
    /**
     * Temporary [mStart, mEnd) character range of one page, used only while loadPagePaper builds
     * mPageOff.
     */
    class Page {
        int mStart;
        int mEnd;
    }
    // 按当前字号与边距把章节文字分成页，记录每页的起止位置
    public void loadPagePaper(PageEntity pageEn) {
        StringBuffer sb = pageEn.mTxtBuffer;
        final int size = sb.length();
        float startX = mMargin;
        final int endX = getWidth() - mMargin;
        int startY = mMarginTop;
        // The lower limit subtracts the top margin and line spacing from the height;
        // loadChangeTextPagePaper uses the bottom margin instead.
        final int endY = getHeight() - mMarginTop - mTxtMargin;
        ArrayList<Page> pageList = new ArrayList<Page>();
        Page page = new Page();
        page.mStart = 0;
        // A page ends when the vertical position plus this first-baseline offset would pass the
        // lower limit at a line break.
        int lineOff = mMarginTop + mTxtMargin / 2 + mTxtSize;
        int i;
        for (i = 0; i < size; i++) {
            char ch = sb.charAt(i);
            if (ch == '\r')
                continue;
            startX += mTxtPaint.measureText(ch + "");
            if (startX > endX || ch == '\n') {// 换行
                // At a '\n' the newline stays on the finished page and the next page starts after
                // it; at a width overflow the overflowing character starts the next page.
                if (startY + lineOff > endY) {
                    Page a_page = new Page();
                    if (ch == '\n') {
                        page.mEnd = i + 1;// 换段后
                        a_page.mStart = i + 1;
                        startX = mMargin;
                    } else {
                        page.mEnd = i;
                        a_page.mStart = i;
                        startX = mMargin + mTxtPaint.measureText(ch + "");
                    }
                    startY = mMarginTop;
                    pageList.add(page);
                    page = a_page;
                } else {
                    startY += mTxtSize;
                    startY += mTxtMargin;
                    if (ch == '\n') {
                        startX = mMargin;
                        startY += mTxtMargin;
                    } else
                        startX = mMargin + mTxtPaint.measureText(ch + "");
                }
            }
        }
        // The trailing page is kept only if it holds characters, so empty text gives mPageSize 0,
        // an empty mPageOff and a pageSize field of -1.
        if (page.mStart < size) {
            page.mEnd = size;
            pageList.add(page);
        }
        pageEn.mPageSize = pageList.size();
        // Shared field holding the last page index of whichever entity was paginated most
        // recently.
        pageSize = pageEn.mPageSize-1;
        // Offsets are stored as start/end pairs per page, e.g. pages [0,500) and [500,980) become
        // {0, 500, 500, 980}.
        int[] px = new int[pageEn.mPageSize * 2];
        for (i = 0; i < pageList.size(); i++) {
            px[i * 2] = pageList.get(i).mStart;
            px[i * 2 + 1] = pageList.get(i).mEnd;
        }
        pageEn.mPageOff = px;
    }
    /**
     * Clears the buffer and fills it with the whole file decoded as UTF-8; a missing file leaves
     * the buffer empty.
     */
    public void loadChapter(StringBuffer txtBuffer, String indexPath) {
        txtBuffer.delete(0, txtBuffer.length());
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
        if (datas != null) {
            try {
                txtBuffer.append(new String(datas, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only acts when the view size changes, including the first draw thanks to the -1 start
     * values. It recreates both bitmaps if their size differs, sets NewChapter so loadPaper
     * reloads and relays the chapter for the new size, then applies day or night colours, which
     * repaints the current bitmap.
     */
    void meatureBitmap() {
        if (mViewWidth != getWidth() || mViewHeight != getHeight()) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
            if (mBitmap[0] == null || mViewWidth != mBitmap[0].getWidth() ||
                    mViewHeight != mBitmap[0].getHeight()) {
                mBitmap[0] = Bitmap.createBitmap(mViewWidth, mViewHeight,
                        Bitmap.Config.RGB_565);
                mBitmap[1] = Bitmap.createBitmap(mViewWidth, mViewHeight,
                        Bitmap.Config.RGB_565);
            }
            mPaperRect.set(0, 0, mViewWidth, mViewHeight);
            System.gc();
            System.gc();
            NewChapter = true;
            loadPaper();
            drawBrignessBackground();
        }
    }

    /*
     * 设置阅读界面的夜间和日间模式
     */
    private void drawBrignessBackground() {
        // A pref_night value of 0 selects day colours and no filter; any other value selects the
        // night filter and text colour. The repaint into mBitmap[0] needs the bitmaps to exist,
        // and setColorFilter needs the renderer.
        int colorFilter = (Integer) SPUtils.get(context, "pref_night", 0);
        if (colorFilter == 0) {
            setColorFilter(null);
            mTxtColor = getResources().getColor(R.color.read_book_text_default);
        } else {
            setColorFilter(mColorFilter);
            mTxtColor = getResources().getColor(R.color.read_book_text_night);
        }
        mPaperChange = true;
        mTxtPaint.setColor(mTxtColor);
        mTipTxtPaint.setColor(mTxtColor);
        batterypaint.setColor(mTxtColor);
        Canvas c_canvas = new Canvas(mBitmap[0]);
        drawCurrPaper(c_canvas);

        invalidate();
    }

    /**
     * Accepts 0 through mPageSize inclusive; at mPageSize the index is stored but
     * loadLinePagePaper yields no lines.
     */
    public void changToPage(int index) {
        if (index <= mCurPage.mPageSize && index >= 0) {
            mCurPage.mPageIndex = index;
            loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
            mPaperChange = true;
            SPUtils.put(context, "read_pageindex", index);
        }
    }

    /**
     * Updates only the paint, size and baseline offset; callers such as changeTextSize must relay
     * and repaginate afterwards.
     */
    public void setTextSize(int textSize) {
        mTxtPaint.setTextSize(textSize);
        mTxtSize = textSize;
        mTxtHeight = ReaderUtils.getFontOffset(mTxtPaint);
    }

    /**
     * Same order as setmTxtMargin: preview lines from mTxtStart, repaginate and relocate the page,
     * rebuild its lines, and mark a further resize for startAnimation.
     */
    public void changeTextSize(int size) {
        setTextSize(size);
        loadChangeTextPagePaper(mCurPage, mCurrLineList);
        resizePageEntity();
        loadLinePagePaper(mCurrLineList, mCurPage.mPageIndex, mCurPage);
        mCurPage.mNeedResize = true;
        mPaperChange = true;
    }

    /**
     * When read_language is true this converts to simplified here, while showContent and
     * loadchOnlineChapter convert to traditional for true. Only the visible lines are relaid; full
     * repagination is deferred to the next startAnimation through mNeedResize.
     */
    public void changeLanguage() {
        String tempContent;
        String charpterName;
        String tempBookName;
        if ((Boolean) SPUtils.get(context, "read_language", false)) {
            tempContent = SimplifiedConvertor(mCurPage.mTxtBuffer.toString());
            charpterName = SimplifiedConvertor(mCurPage.mCenterTitle);
            tempBookName = SimplifiedConvertor(bookName);
        } else {
            tempContent = TraditionalConvertor(mCurPage.mTxtBuffer.toString());
            charpterName = TraditionalConvertor(mCurPage.mCenterTitle);
            tempBookName = TraditionalConvertor(bookName);
        }
        mCurPage.mCenterTitle = charpterName;
        bookName = tempBookName;
        mCurPage.mTxtBuffer.delete(0, mCurPage.mTxtBuffer.length());
        mCurPage.mTxtBuffer.append(tempContent);
        loadChangeTextPagePaper(mCurPage, mCurrLineList);
        mCurPage.mNeedResize = true;
        mPaperChange = true;
        invalidate();

    }

    /************************** 屏幕点击处理 *************************************************************/
    /**
     * 中间区域范围定义（活动）
     */
    public boolean ancJudge(MotionEvent event) {
        // True when the touch lies strictly inside the middle half of the screen width and the
        // middle third of its height; on a 1080x1920 screen that is x in (270, 810) and y in (640,
        // 1280). Event coordinates are compared against screen size.
        boolean judge = false;
        float x = event.getX();
        float y = event.getY();
        float screenWidth = ScreenUtils.getScreenWidth(context);
        float screenHeight = ScreenUtils.getScreenHeight(context);
        float left = screenWidth / 4;
        float right = screenWidth * 3 / 4;
        float up = 1.0f * screenHeight / 3;
        float down = screenHeight * 2.0f / 3;
        if (left < x && x < right && up < y && y < down) {
            judge = true;
        }
        return judge;
    }

    /**
     * A touch counts as moved once it is more than 12 px from the down point on either axis.
     */
    private boolean isMoved(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (Math.abs(x - mTouchPositionX) > 12 || Math.abs(y - mTouchPositionY) > 12) {
            return true;
        }
        return false;
    }

    /**
     * Centre taps go to the activity's clickedCenter; centre drags go to the page renderer unless
     * the centre menu is open. Outside the centre an open menu takes the event, otherwise the
     * renderer gets it. Returning false hands the gesture back, so Android stops sending its later
     * events to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tem = false;
        ReadBookActivity readActivity = ReadBookActivity.getInstance();
        int action = event.getAction();

        if (ancJudge(event)) {
            if (action == MotionEvent.ACTION_DOWN) {
                mTouchPositionX = event.getX();
                mTouchPositionY = event.getY();
                Log.e("onTouchEvent", "MotionEvent.ACTION_DOWN");
            }
            if (isMoved(event)) {
                if (readActivity.centerclick) {
                    readActivity.clickedCenter(readActivity.centerclick);
                    return tem;
                } else {
                    Log.e("onTouchEventprocess", "processTouchInternal1");
                    processTouchInternal(event, action);
                }
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                readActivity.clickedCenter(readActivity.centerclick);
                return tem;
            }
        } else {
            if (readActivity.centerclick) {
                readActivity.clickedCenter(readActivity.centerclick);
                return tem;
            } else {
                Log.e("onTouchEventprocess", "processTouchInternal1");
                processTouchInternal(event, action);
            }
        }

        return true;
    }

    /**
     * Negative levels are clamped to 0; the new level is drawn on the next frame.
     */
    public void setPower(int power) {
        mPower = power;
        if (mPower < 0) mPower = 0;
        invalidate();
    }

    /**
     * The string is drawn as given, and its width also moves the battery gauge.
     */
    public void setCurrentTime(String time) {
        currenttime = time;
        invalidate();
    }

    /**
     * Passes touch events to the renderer as AnimationEvent codes 0 for down, 1 for move and 2 for
     * up. Nothing is passed while a chapter load is pending (NewChapter) or after a failed
     * connection check, and move events are held back while haveDownLoadCharpter is set.
     */
    public void processTouchInternal(MotionEvent event, int action) {
        if (NewChapter) {
            return;
        }
        if (canConnnect) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    isFirstFlag = true;
                    mAnimationRender.onTouchEvent(AnimationEvent.getEvent(0, event.getX(), event.getY()));
                }
                break;
                case MotionEvent.ACTION_UP: {
                    isFirstFlag = true;
                    haveDownLoadCharpter = false;
                    mAnimationRender.onTouchEvent(AnimationEvent.getEvent(2, event.getX(), event.getY()));
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    if (isFirstFlag) {
                        isFirstFlag = false;
                        break;
                    }
                    if (!haveDownLoadCharpter) {
                        mAnimationRender.onTouchEvent(AnimationEvent.getEvent(1, event.getX(), event.getY()));
                    }
                }
                break;
            }
            invalidate();
        }
    }


    /**
     * Hides the loading overlay inflated in the constructor.
     */
    @Override
    public void hideLoading() {
        pgloading.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        pgloading.setVisibility(VISIBLE);
    }

    /**
     * Posts the toast through the activity's runOnUiThread so the presenter can call this from any
     * thread.
     */
    @Override
    public void showConnectionErrorMessage() {
        ReadBookActivity.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                T.showShort(context, "网络连接失败");
            }
        });

    }

    @Override
    public void showEmptyCase() {
    }

    /**
     * Presenter callback once the previous chapter's directory is available; clearing NewChapter
     * and relying on update lets upDatePreDir query the DAO again.
     */
    @Override
    public void showPreDir() {
        NewChapter = false;
        upDatePreDir();

    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Called after a purchase succeeds. A priced chapter's pid is added to the local purchase
     * records unless the stored record for the book already lists it, then the chapter is loaded
     * into mSecPage. Requires dir to be set.
     */
    @Override
    public void updateCoinSucceed() {
        if (dir.getPrice() > 0 && !haveNotAddPid(dir.getPid(), bookfragment.buybookDao)) {
            //添加去购买的book的pid并更新到数据库。
            addBuyChapter(dir.getPid());
        }

        NewChapter = true;
        haveDownLoadCharpter = true;
        loadPageEntity(mSecPage, Integer.parseInt(dir.getPid()));
    }

    /**
     * Presenter callback with a fetched chapter. The raw content is cached to file unless it
     * equals the error string, then decrypted, converted to the chosen script, titled from dir or
     * readdetial, paginated and made the current entity at page 0. The body must contain at least
     * one chapter; errors during decoding are only printed.
     */
    @Override
    public boolean showContent(Bdetial body, PageEntity pageEntity, File file) {

        String content = ((Dir) body.getChapters().get(0)).getContent();
        String wrong = context.getString(R.string.book_read_wrong);
        if (!content.equals(wrong)) {
            ReaderUtils.writeChapter(file, ReaderUtils.getBookPath(readdetial.getBookid() + ""), content);
        }
        try {
            mPosition = Integer.parseInt(dir.getPid());
            pageEntity.mTxtBuffer.delete(0, pageEntity.mTxtBuffer.length());
            if ((Boolean) SPUtils.get(context, "read_language", false)) {
                pageEntity.mTxtBuffer.append(TraditionalConvertor(ReaderUtils.desEncrypt(content)));
            } else {
                pageEntity.mTxtBuffer.append(SimplifiedConvertor(ReaderUtils.desEncrypt(content)));

            }
            pageEntity.mPosition = mPosition;
            pageEntity.mLeftTitle = mBattery;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dir != null) {
            cpName = dir.getPname();
        } else {
            cpName = readdetial.getName();
        }
        pageEntity.mCenterTitle = cpName;
        loadPagePaper(pageEntity);
        totalLineList = new ArrayList<String>();
        mTMPFlag = false;
        mSecPage.mPageIndex = 0;
        mCurPage = pageEntity;
        ReadBookActivity.getInstance().loadOnlineChapter(mPosition, 0, false);
        return true;
    }

    /**
     * Presenter callback once the next chapter's directory is available; clearing NewChapter lets
     * upDateNextDirAc proceed, and update makes it query the DAO again.
     */
    @Override
    public void showNextDir() {
        NewChapter = false;

        upDateNextDirAc();
    }

    @Override
    public boolean checkNetWork() {
        return NetUtils.isConnected(getContext());
    }

    /**
     * Closes the top-up dialog, stores the new coin total and sends a broadcast with that action
     * string so other screens reload the user.
     */
    @Override
    public void paySucceedBack(int mCoin) {

        if (dialog != null) {
            dialog.dismiss();
        }
        bookfragment.userDao.updateCoinAll(mCoin);
        //发送用户修改广播
        Intent mIntent = new Intent("用户修改");
        context.sendBroadcast(mIntent);
    }

    @Override
    public void payFailBack() {

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Depends on the CommonUtil instance's loading view having been set up before the presenter
     * calls this.
     */
    @Override
    public void dialogShowLoading() {
        commonUtil.getDialog_loading().setVisibility(VISIBLE);
    }

    @Override
    public void dialogHideLoading() {
        commonUtil.getDialog_loading().setVisibility(GONE);
    }

    @Override
    public void getShopError() {

        T.showShort(context, "该手机操作比较频繁,请稍后再试");
    }

    @Override
    public void jsonPay() {
    }

    /**
     * Three sources, tried in order: the body given to registerJSONObject on its first load, the
     * cached file bookPath/<id>.txt, or the presenter over the network. The first two fill the
     * passed entity in place, convert it to the chosen script and paginate it; the cached path
     * also makes it current, tells the activity to show page 0 (marking a backward turn for
     * animation type 3) and asks the presenter to prepare chapters. No cache and no network clears
     * canConnnect, blocking touches.
     */
    private boolean loadchOnlineChapter(int position, PageEntity pageEntity) {

        try {
            if (mIsFirstChapter) {
                mIsFirstChapter = false;
                PageEntity pn = getNewPageEntity(pageEntity, mBattery, cpName, position, ReaderUtils.desEncrypt(readdetial.getContent()));

                if (pn != null) {
                    if ((Boolean) SPUtils.get(context, "read_language", false)) {
                        content = TraditionalConvertor(pn.mTxtBuffer.toString());
                        bookName = TraditionalConvertor(bookName);
                        mCurPage.mCenterTitle = TraditionalConvertor(mCurPage.mCenterTitle);
                    } else {
                        content = SimplifiedConvertor(pn.mTxtBuffer.toString());
                        bookName = SimplifiedConvertor(bookName);
                        mCurPage.mCenterTitle = SimplifiedConvertor(mCurPage.mCenterTitle);
                    }
                    pn.mTxtBuffer.delete(0, pn.mTxtBuffer.length());
                    pn.mTxtBuffer.append(content);
                }
                loadPagePaper(pn);

                totalLineList = new ArrayList<String>();
            } else {
                haveEnterCharpter = true;
                String mBookPath = ReaderUtils.getBookPath(Integer.toString(readdetial.getBookid()));
                String indexPath = mBookPath + File.separator + position + ".txt";
                File file = new File(indexPath);
                bdeitalContent = new BdetialPage();
                bdeitalContent.setBookid(readdetial.getBookid());
                bdeitalContent.setChapter_ids(position);

                if (file.exists()) {
                    if (dir != null) {
                        mPosition = Integer.parseInt(dir.getPid());
                        cpName = dir.getPname();
                    }
                    PageEntity pn = getNewPageEntity(pageEntity, mBattery, cpName, position, ReaderUtils.desEncrypt(ReaderUtils.loadLocalChapter(indexPath)));

                    if (pn != null) {

                        if ((Boolean) SPUtils.get(context, "read_language", false)) {
                            content = TraditionalConvertor(pn.mTxtBuffer.toString());
                            bookName = TraditionalConvertor(bookName);
                            mCurPage.mCenterTitle = TraditionalConvertor(mCurPage.mCenterTitle);
                        } else {
                            content = SimplifiedConvertor(pn.mTxtBuffer.toString());
                            bookName = SimplifiedConvertor(bookName);
                            mCurPage.mCenterTitle = SimplifiedConvertor(mCurPage.mCenterTitle);
                        }
                        pn.mTxtBuffer.delete(0, pn.mTxtBuffer.length());
                        pn.mTxtBuffer.append(content);
                    }

                    loadPagePaper(pn);
                    readdetial.setContent(pn.mTxtBuffer.toString());
                    mCurPage = pn;
                    if (mAnimationRender.mAnimType == 3) {
                        ReadBookActivity.getInstance().loadOnlineChapter(mPosition, 0, true);
                    } else {
                        ReadBookActivity.getInstance().loadOnlineChapter(mPosition, 0, false);
                    }
                    bookfragment.dpresenter.prepareChapters(readdetial.getBookid(), position);

                } else {
                    if (!checkNet()) {
                        canConnnect = false;
                    } else {
                        bookfragment.dpresenter.loadBookContent(bdeitalContent, pageEntity, file);
                    }
                }
            }


        } catch (Exception e) {
            // Any failure shows the read-error message and reports false, though loadPageEntity
            // ignores this result.
            e.printStackTrace();
            T.showShort(getContext(), R.string.book_read_wrong);
            return false;
        }
        return true;
    }

    /**
     * Refills the given entity in place and returns the same object, so the result is never null.
     */
    private PageEntity getNewPageEntity(PageEntity pageEntity, String mBattery, String cpName, int position, String content) {
        pageEntity.mTxtBuffer.delete(0, pageEntity.mTxtBuffer.length());
        pageEntity.mLeftTitle = mBattery;
        pageEntity.mPosition = position;
        pageEntity.mCenterTitle = cpName;
        pageEntity.mTxtBuffer.append(content);
        return pageEntity;

    }

    /**
     * Converts simplified to traditional Chinese with JChineseConvertor; on an IOException the
     * input is returned unchanged.
     */
    public String TraditionalConvertor(String content) {
        try {
            content = JChineseConvertor.getInstance().s2t(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Converts traditional to simplified Chinese with JChineseConvertor; on an IOException the
     * input is returned unchanged.
     */
    public String SimplifiedConvertor(String content) {
        try {
            content = JChineseConvertor.getInstance().t2s(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public void getPaySettingSuccess(int aMount) {

    }

    @Override
    public void getPaySettingFail() {

        T.showShort(context, "从服务器获取支付配置信息失败");
    }

    /**
     * Starts an SMS payment for the order through BillingSDK; the outcome is shown, logged as an
     * analytics event and reported to the presenter's payResult with 0 for success and 1 for
     * failure.
     */
    @Override
    public void getPayOrderSuccess(final String orderId) {
        BillingSDK.getInstance(ReadBookActivity.getInstance()).pay("YOUR_BILLING_APP_ID", orderId, new IPayCallBack() {
            @Override
            public void isSuccess(boolean isSuccsee, String msg, PayTypeEnum type) {
                if (isSuccsee) {
                    T.showShort(context, msg);
                    MobclickAgent.onEvent(ReadBookActivity.getInstance(), "pay_success");
                    bookfragment.dpresenter.payResult(10, orderId, 0);
                } else {
                    MobclickAgent.onEvent(ReadBookActivity.getInstance(), "pay_failed");
                    T.showShort(context, msg);
                    bookfragment.dpresenter.payResult(10, orderId, 1);
                }
            }
        }, PayTypeEnum.SMSPAY, true);
    }

    @Override
    public void getPayOrderFail() {
        T.showShort(context, "获取订单号失败");
    }

    @Override
    public void payRequestBackFail() {

    }

    /**
     * Shows a notice when there is no network, since a paid chapter cannot be charged offline.
     */
    public boolean checkNet() {
        if (!NetUtils.isConnected(getContext())) {
            T.showShort(getContext(), "网络不可用。无法扣费");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the stored purchase record for dir's book already lists the pid, and false
     * when there is no record or no match.
     */
    private boolean haveNotAddPid(String pid, BuyBookDao buybookDao) {
        BuyBook buyBook = buybookDao.select(Integer.parseInt(dir.getBookid()));
        if (buyBook != null) {
            for (int i = 0; i < buyBook.getPids().length; i++) {
                if (pid.equals(buyBook.getPids()[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Three cases: a purchase record already on the user gets the pid added and the user
     * refreshed; otherwise a stored record for the book waiting to sync gets the pid; otherwise a
     * new single-chapter record is saved, the user refreshed and a user-changed broadcast sent.
     */
    public void addBuyChapter(String pid) {
        ForeignCollection<BuyBook> buycollection = bookfragment.userDao.select().getDb_buy_books();
        for (BuyBook buybook : buycollection) {
            if (buybook.getBook_id() == readdetial.getBookid()) {
                ReaderUtils.upDadeBuyBook(pid, buybook, bookfragment.buybookDao);
                //更新到用户
                bookfragment.upDateUser();
                return;
            }
        }
        //没有全本保存pid;
        //是否已经存储数据但等待同步。
        if (bookfragment.buybookDao.select(readdetial.getBookid()) != null) {
            BuyBook buyBook = bookfragment.buybookDao.select(readdetial.getBookid());
            ReaderUtils.upDadeBuyBook(pid, buyBook, bookfragment.buybookDao);
        } else {
            BuyBook buyBook = new BuyBook();
            buyBook.setIs_all(0);
            String[] tem = {pid};
            buyBook.setPids(tem);
            buyBook.setBook_id(readdetial.getBookid());
            buyBook.setUser(user);
            bookfragment.buybookDao.add(buyBook);
            bookfragment.upDateUser();
            //发送用户修改广播
            Intent mIntent = new Intent("用户修改");
            context.sendBroadcast(mIntent);
        }
    }

    public int getMarkmposition() {
        return markmposition;
    }

    public int getLastCharpterid() {
        return mPosition;
    }

    public String getLastCpname() {
        return cpName;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Last page index of the entity paginated most recently, not necessarily mCurPage.
     */
    public int getPageSize() {
        return pageSize;
    }

    public int getTotalmposition() {
        return totalmposition;
    }

    /**
     * Only builds the purchase prompt: the header, the body with the price, and the checkbox and
     * holder that the dialog listeners read. DialogUtils shows it afterwards.
     */
    public void showDialog(int pcoin) {
        header = View.inflate(context, R.layout.dialog_header, null);
        TextView title = (TextView) header.findViewById(R.id.tv_title);
        title.setText("章节收费提醒");

        dialogView = View.inflate(context, R.layout.dialog_buy_charpter, null);
        TextView charpter = (TextView) dialogView.findViewById(R.id.tv_pay);
        charpter.setText("消费阅读币：" + pcoin);
        cb_pay = (CheckBox) dialogView.findViewById(R.id.cb_pay);
        holder = new ViewHolder(dialogView);
    }

    /**
     * Returns true only when mSecPage already holds chapter mPosition + 1, which switches the turn
     * to PAGE_TYPE_SECOND showing that chapter's first page. Otherwise it returns false: a free,
     * membership-covered or bought chapter starts loading into mSecPage; a paid one needs network
     * and a user, then is bought silently, through a confirm dialog, or leads to the top-up
     * dialog.
     */
    public boolean upDateNextDirAc() {
        // Saves the last page index before anything else so the position is kept if the chapter
        // change is cancelled.
        SPUtils.put(context, "read_pageindex", (mCurPage.mPageSize - 1));
        markmposition = mCurPage.mPageSize - 1;
        if (update) {
            update = false;
            enterpay = false;
        }
        if (!enterpay && lastMposition) {
            retdir = new BookDirDao(context).selectNextChapter(Integer.toString(mPosition), Integer.toString(readdetial.getBookid()));
            dir = retdir.getDir();
        }
        // The fast path needs the next chapter's id to be exactly mPosition + 1.
        if (mSecPage.mPosition != mPosition + 1) {

            if (!lastMposition) {
                return false;
            }
            if (dir == null) {
                T.showShort(getContext(), R.string.book_read_over);
                return false;
            }
            if (dir.getPrice() == 0 || (bookfragment.dpresenter.isMonthTime() && for_vip == 1) || haveBoungthChapter(dir.getPid())) {
                setSputilValues();
                NewChapter = true;
                havepay = false;
                haveDownLoadCharpter = true;
                loadPageEntity(mSecPage, Integer.parseInt(dir.getPid()));
                return false;
            } else {
                if (!checkNet()) {
                    return false;
                }
                if (user == null) {
                    if (mAnimationRender.getClass().equals(FlipAnimationRender.class)) {
                        NewChapter = true;
                    }
                    return false;
                }
                enterpay = true;
                enterposition = true;
                // Coins parse as integers; with 100 coins and price 30 the stored balance is "70".
                // The balance must strictly exceed the price, so 100 coins for a price of 100 goes
                // to the top-up dialog.
                int pcoin = Integer.parseInt(user.getCoin());
                int bcoin = dir.getPrice();
                coin = Integer.toString(pcoin - bcoin);
                if (pcoin > bcoin) {
                    is_metion = (Boolean) SPUtils.get(getContext(), "buy_not_mention", false);
                    // A saved "don't remind me" choice skips the dialog and buys straight away.
                    if (is_metion) {
                        bookfragment.getUserinfo(coin);
                        enterpay = false;
                        enterposition = false;
                        setSputilValues();
                        SPUtils.put(context, "read_pageindex", 0);
                        bookfragment.dpresenter.buyCharpter(readdetial, user);
                        return false;
                    } else {
                        showDialog(bcoin);
                        bookfragment.getUserinfo(coin);
                        // Both buttons save the checkbox choice; Cancel leaves enterpay and
                        // enterposition set, while OK records the chapter, clears them, starts the
                        // purchase and resets the saved page index to 0.
                        DialogUtils.showDelDialog(context, holder, new com.orhanobut.dialogplus.OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        if (cb_pay.isChecked()) {
                                            SPUtils.put(getContext(), "buy_not_mention", true);
                                        } else {
                                            SPUtils.put(getContext(), "buy_not_mention", false);
                                        }
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_ok:
                                        if (cb_pay.isChecked()) {
                                            SPUtils.put(getContext(), "buy_not_mention", true);
                                        } else {
                                            SPUtils.put(getContext(), "buy_not_mention", false);
                                        }
                                        setSputilValues();
                                        NewChapter = true;
                                        dialog.dismiss();
                                        enterpay = false;
                                        enterposition = false;
                                        bookfragment.dpresenter.buyCharpter(readdetial, user);
                                        SPUtils.put(context, "read_pageindex", 0);
                                        break;
                                }
                            }
                        }, DialogPlus.Gravity.CENTER, header);
                    }
                } else {
                    if (mAnimationRender.getClass().equals(FlipAnimationRender.class)) {
                        NewChapter = true;
                    }
                    showToPayDialog();
                    return false;
                }
            }
        } else {
            mSecPage.mPageIndex = 0;
            loadLinePagePaper(mSecLineList, mSecPage.mPageIndex, mSecPage);
            mPageType = PAGE_TYPE_SECOND;
        }
        return true;
    }

    public void setNewChapter(boolean newChapter) {
        this.NewChapter = newChapter;
    }

    /**
     * Backward counterpart of upDateNextDirAc. Returns true only when mSecPage holds chapter
     * mPosition - 1, whose last page becomes the target with PAGE_TYPE_SECOND. Outside the payment
     * step it first tries to load that chapter and stops when loadPageEntity reports chapter id 0;
     * the same price, membership and purchase rules then decide between loading, buying or the
     * top-up dialog.
     */
    public boolean upDatePreDir() {
        SPUtils.put(context, "read_pageindex", (mCurPage.mPageSize - 1));
        if (update) {
            update = false;
            enterpay = false;
        }
        if (!enterpay && fristMposition) {
            retdir = new BookDirDao(context).selectPreviousChapter(Integer.toString(mPosition), Integer.toString(readdetial.getBookid()));
            dir = retdir.getDir();
        }
        if (dir == null) {
            T.showShort(getContext(), R.string.book_read_begin);
            return false;
        }
        if (!fristMposition) {
            return false;
        }
        // During a payment step the cached neighbour is treated as stale so the price check runs
        // again.
        if (enterposition) {
            mSecPage.mPosition = -1;
        }
        if (mSecPage.mPosition != mPosition - 1) {
            if (!enterposition) {
                // Loading only happens while NewChapter is set; otherwise mSecPage keeps what it
                // held.
                if (!loadPageEntity(mSecPage, mPosition - 1)) {
                    return false;
                }
                if (mSecPage.mPageSize > 0) {
                    mSecPage.mPageIndex = mSecPage.mPageSize - 1;
                }
                pre = true;
                loadLinePagePaper(mSecLineList, mSecPage.mPageIndex, mSecPage);
                mPageType = PAGE_TYPE_SECOND;
            }
            if (dir.getPrice() == 0 || (bookfragment.dpresenter.isMonthTime() && for_vip == 1) || haveBoungthChapter(dir.getPid())) {
                haveDownLoadCharpter = true;
                setSputilValues();
                havepay = false;
                NewChapter = true;
                loadPageEntity(mSecPage, Integer.parseInt(dir.getPid()));
                return false;
            } else {
                if (!checkNet()) {
                    return false;
                }
                if (user == null) {
                    if (mAnimationRender.getClass().equals(FlipAnimationRender.class)) {
                        NewChapter = true;
                    }
                    return false;
                }
                enterpay = true;
                enterposition = true;
                int pcoin = Integer.parseInt(user.getCoin());
                int bcoin = dir.getPrice();
                coin = Integer.toString(pcoin - bcoin);
                if (pcoin > bcoin) {
                    is_metion = (Boolean) SPUtils.get(context, "buy_not_mention", false);
                    if (is_metion) {
                        bookfragment.getUserinfo(coin);
                        setSputilValues();
                        SPUtils.put(context, "read_pageindex", 0);
                        bookfragment.dpresenter.buyCharpter(readdetial, user);
                        return false;
                    } else {
                        showDialog(bcoin);
                        bookfragment.getUserinfo(coin);
                        DialogUtils.showDelDialog(context, holder, new com.orhanobut.dialogplus.OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        if (cb_pay.isChecked()) {
                                            SPUtils.put(getContext(), "buy_not_mention", true);
                                        } else {
                                            SPUtils.put(getContext(), "buy_not_mention", false);
                                        }
                                        dialog.dismiss();
                                        break;
                                    case R.id.tv_ok:
                                        if (cb_pay.isChecked()) {
                                            SPUtils.put(getContext(), "buy_not_mention", true);
                                        } else {
                                            SPUtils.put(getContext(), "buy_not_mention", false);
                                        }
                                        setSputilValues();
                                        NewChapter = true;
                                        dialog.dismiss();
                                        enterpay = false;
                                        enterposition = false;
                                        bookfragment.dpresenter.buyCharpter(readdetial, user);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }, DialogPlus.Gravity.CENTER, header);
                    }
                } else {
                    if (mAnimationRender.getClass().equals(FlipAnimationRender.class)) {
                        NewChapter = true;
                    }
                    showToPayDialog();
                    return false;
                }
            }
        } else {
            if (mSecPage.mPageSize > 0) {
                mSecPage.mPageIndex = mSecPage.mPageSize - 1;
            }
            loadLinePagePaper(mSecLineList, mSecPage.mPageIndex, mSecPage);
            mPageType = PAGE_TYPE_SECOND;
        }
        return true;
    }


    /**
     * Stores the dialog in the field so paySucceedBack and payFailBack can dismiss it; Yes opens
     * the payment screen whether or not a user exists.
     */
    public void showToPayDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        customBuilder.setTitle("提示").setMessage("阅读币余额不足，是否充值？").setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //判断是否登录
                if (user == null) {
                    bookfragment.dpresenter.intentToPaymentActivity();
                } else {
                    bookfragment.dpresenter.intentToPaymentActivity();
                }
            }
        });
        dialog = customBuilder.create();
        dialog.show();

    }

    /**
     * One chapter's text and pagination; the view keeps two instances, swapped when a turn crosses
     * chapters.
     */
    public class PageEntity {
        public int mPageIndex;
        /**
         * Start/end character pairs per page built by loadPagePaper; null until the chapter is
         * first paginated.
         */
        int[] mPageOff;
        public int mPageSize;
        /**
         * Page index the running turn moves to within this chapter; finishAnimation copies it into
         * mPageIndex.
         */
        int mSecPageIndex;
        StringBuffer mTxtBuffer = new StringBuffer();
        /**
         * Chapter id held by this entity; -1 means none, so neighbour checks against mPosition ± 1
         * fail.
         */
        int mPosition = -1;
        /**
         * Start offset of the page last laid out, used to keep the same text visible across
         * relayout and repagination.
         */
        int mTxtStart = 0;
        boolean mPageNext = false;
        /**
         * Set when spacing, size or language changed the layout; startAnimation repaginates and
         * clears it.
         */
        boolean mNeedResize = false;
        /**
         * Receives the mBattery string when a chapter is loaded; the drawing methods do not read
         * it.
         */
        String mLeftTitle = "";
        String mCenterTitle = "";

        /**
         * Resets id, offsets, target index, text and resize flag, but leaves page count, current
         * index and titles as they were.
         */
        void clear() {
            mPosition = -1;
            mPageOff = null;
            mSecPageIndex = 0;
            mTxtBuffer.delete(0, mTxtBuffer.length());
            mNeedResize = false;
        }
    }
}
