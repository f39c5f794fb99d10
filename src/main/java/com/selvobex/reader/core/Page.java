/*
 * Lays out and draws one screen of a chapter's text, read from a memory-mapped chapter file.
 * openBook maps the file and sets the byte window from curStartPos up to curEndPos. pageDown and
 * pageUp walk that window forward or back one newline-terminated paragraph at a time, wrapping
 * each paragraph to the page width with the content paint until the page's line budget is used.
 * The resulting lines are stored on the current chapter in ChapterCache, and onDraw renders them.
 * nextPage and prePage cross page and chapter boundaries, save the prior position for cancelPage,
 * and report through the listener; the window offsets are static, so onPause and the static
 * getters see the position of the last Page used.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.TypefaceDefine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressLint("SimpleDateFormat")
public class Page {

    private Backgroud backgroud;
    private Paint mBottomPaint;
    private Paint mTitlePaint;
    private Paint mContentPaint;
    /**
     * Height of the text area, set in init: background height minus twice the vertical margin,
     * twice the title font size and twice the row space.
     */
    private int mVisibleHeight;
    /**
     * Stripped from decoded paragraphs, then re-appended to a paragraph's last laid-out line so
     * that onDraw adds the extra paragraph gap there.
     */
    public static String NEW_LINE = "\r\n";
    private int mVisibleWidth;
    String time;
    private Rect rectFeadBack;
    /**
     * Line budget for the page being built. Each layout pass recomputes it, and it shrinks as
     * every paragraph reserves another rowSpace.
     */
    private int mPageLineCount;
    /**
     * Read-only mapping of the current chapter file. curBuffLength is its size in bytes and the
     * upper bound for every offset below.
     */
    private MappedByteBuffer mbBuff;
    private int curBuffLength;
    /**
     * Byte offset just past the last byte laid out on the current page. It is static, so every
     * Page instance shares it.
     */
    private static int curEndPos;
    /**
     * Byte offset of the first byte of the current page. A value of 0 means the page starts at the
     * top of the chapter.
     */
    private static int curStartPos;
    private Bitmap batteryBitmap;
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Page number within the chapter, passed to onPageChanged. nextPage increments it, prePage
     * decrements it, and pageLast recounts it.
     */
    private int currentPage = 1;
    /**
     * Level given to the battery progress bar, 40 until setBattery is called.
     */
    private int battery = 40;
    private Context context;
    /**
     * Position captured by nextPage and prePage before they move, together with tempChapter and
     * tempPage; cancelPage restores it.
     */
    private static int tempBeginPos;
    private int tempChapter;
    private int tempPage;
    private OnReadStateChangeListener listener;

    /**
     * init reads the background size, so backgroud must be assigned before init is called.
     */
    public Page(Backgroud backgroud, Context context, OnReadStateChangeListener listener) {
        this.backgroud = backgroud;
        this.context = context;
        this.listener = listener;
        init();
        time = dateFormat.format(new Date());
    }

    private void init() {
        initPaint();
        // Example: height 1920, marginHeight 40, title size 50 and rowSpace 20 give 1920 - 80 -
        // 100 - 40 = 1700.
        mVisibleHeight = (int) (backgroud.getBgHeight() - LineSpaceDefine.current().marginHeight * 2 - Setting.INSTANCE.getTitleFontSize() * 2 - LineSpaceDefine.current().rowSpace * 2);
        mVisibleWidth = backgroud.getBgWidth() - LineSpaceDefine.current().marginWidth * 2;
        // Integer division gives whole lines only: 1700 / (40 + 20) = 28, with the fraction
        // dropped.
        mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
    }


    /**
     * All three paints use the current typeface. drawBottom later resets the bottom paint's 12sp
     * size to the battery bitmap's height.
     */
    private void initPaint() {
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(Setting.INSTANCE.getTitleFontSize());
        mTitlePaint.setColor(Setting.INSTANCE.getColorTitle());
        mTitlePaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());

        mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setTextSize(Setting.INSTANCE.getContentFontSize());
        mContentPaint.setColor(Setting.INSTANCE.getColorContent());
        mContentPaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());

        mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomPaint.setTextSize(ScreenUtils.spToPx(12));
        mBottomPaint.setColor(Setting.INSTANCE.getColorContent());
        mBottomPaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());
    }


    @SuppressLint("DrawAllocation")
    public synchronized void onDraw(Canvas canvas) {
        // Empty lines mean the page still needs layout, for example after openBook cleared them.
        // Resetting curEndPos to curStartPos makes pageDown lay out from the page start.
        Chapter chapter = ChapterCache.CACHE.getCurrentCharacter();
        if (chapter.getLines().size() == 0) {
            curEndPos = curStartPos;
            ChapterCache.CACHE.getCurrentCharacter().setLines(pageDown());
        }

        if (ChapterCache.CACHE.getCurrentCharacter().getLines().size() > 0) {
            // drawText places text by its baseline, so the title baseline sits one title size
            // below the top margin.
            int y = (int) (LineSpaceDefine.current().marginHeight + Setting.INSTANCE.getTitleFontSize());

            if (backgroud.getBgBitmap() != null) {
                canvas.drawBitmap(backgroud.getBgBitmap(), null, backgroud.getBgRect(), null);
            } else {
                canvas.drawColor(Color.WHITE);
            }

            canvas.drawText(chapter.getTitle(), LineSpaceDefine.current().marginWidth, y, mTitlePaint);
            y += LineSpaceDefine.current().rowSpace + Setting.INSTANCE.getTitleFontSize();

            // Each line advances rowSpace before it is drawn and the content font size after it. A
            // line carrying NEW_LINE gets one more rowSpace, which matches the per-paragraph space
            // reserved during layout.
            for (String line : chapter.getLines()) {
                StringBuilder sb = new StringBuilder(line);
                if (sb.length() > 0) {
                    char frist = sb.charAt(0);
                    // A wrapped line that opens with a comma or full stop, in ASCII or full-width
                    // form, has that character replaced by a space. The line length does not
                    // change.
                    if (frist == ',' || frist == '，' || frist == '，' || frist == '.' || frist == '。' || frist == '．') {
                        sb.setCharAt(0, ' ');
                    }
                    line = sb.toString();
                }
                y += LineSpaceDefine.current().rowSpace;
                if (line.endsWith(NEW_LINE)) {
                    canvas.drawText(line.substring(0, line.length() - NEW_LINE.length()), LineSpaceDefine.current().marginWidth, y, mContentPaint);
                    y += LineSpaceDefine.current().rowSpace;
                } else {
                    canvas.drawText(line, LineSpaceDefine.current().marginWidth, y, mContentPaint);
                }
                y += Setting.INSTANCE.getContentFontSize();
            }
            drawBottom(canvas);
        }
    }

    /**
     * The bottom bar is drawn only after convertBetteryBitmap has produced a bitmap.
     */
    private void drawBottom(Canvas canvas) {
        if (batteryBitmap != null) {
            int margin = batteryBitmap.getWidth() / 5;
            canvas.drawBitmap(batteryBitmap, LineSpaceDefine.current().marginWidth + margin, backgroud.getBgHeight() - LineSpaceDefine.current().marginHeight - ScreenUtils.dpToPxInt(12), mTitlePaint);
            // Reading progress by chapter. For example, index 3 of 12 chapters gives 25.00. In
            // float arithmetic a size of 0 gives Infinity or NaN, not an exception.
            float percent = ChapterCache.CACHE.getCurrentIndex() * 100.0F / ChapterCache.CACHE.size();
            mBottomPaint.setTextSize(batteryBitmap.getHeight());
            int percentLen = (int) mBottomPaint.measureText(decimalFormat.format(percent) + "%");
            int x = (backgroud.getBgWidth() - percentLen) / 2;
            int y = backgroud.getBgHeight() - LineSpaceDefine.current().marginHeight;
            canvas.drawText(decimalFormat.format(percent) + "%", x, y, mBottomPaint);
            String mTime = dateFormat.format(new Date());
            // Width is measured on a fixed sample, so the time's x position does not depend on the
            // current digits.
            int timeLen = (int) mBottomPaint.measureText("00:00");
            canvas.drawText(mTime, backgroud.getBgWidth() - LineSpaceDefine.current().marginWidth - timeLen - margin, backgroud.getBgHeight() - LineSpaceDefine.current().marginHeight, mBottomPaint);
        }
    }

    @SuppressLint("InflateParams")
    public void convertBetteryBitmap() {
        ProgressBar batteryView = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_battery_progress, null);
        batteryView.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seekbar_battery_bg));
        batteryView.setProgress(battery);

        batteryView.setDrawingCacheEnabled(true);
        batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(26), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(14), View.MeasureSpec.EXACTLY));
        batteryView.layout(0, 0,
                batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
        batteryView.buildDrawingCache();
        batteryView.setProgress(battery);

        batteryBitmap = batteryView.getDrawingCache();
    }

    /**
     * Rebuilds the battery bitmap at once. The new level appears on the next onDraw.
     */
    public void setBattery(int battery) {
        this.battery = battery;
        convertBetteryBitmap();
    }

    /**
     * True while a later chapter exists (the index is compared against size, so indexes run from 1
     * to size) or unread bytes remain in this chapter.
     */
    public boolean hasNextPage() {
        return ChapterCache.CACHE.getCurrentIndex() < ChapterCache.CACHE.size() || (curEndPos < curBuffLength);
    }

    /**
     * True in any chapter after the first, or in the first chapter when the page does not start at
     * byte 0.
     */
    public boolean hasPrePage() {
        return (ChapterCache.CACHE.getCurrentIndex() > 1) || (ChapterCache.CACHE.getCurrentIndex() == 1 && curStartPos > 0);
    }


    /**
     * The cache index is clamped to size after being set, but the file lookup below uses the
     * chapter number as passed.
     */
    public boolean openBook(String bookId, int chapter, int startPos, int endPos) {
        ChapterCache.CACHE.setCurrentIndex(chapter);
        ChapterCache.CACHE.setBookId(bookId);

        if (chapter > ChapterCache.CACHE.size()) {
            ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.size());
        }
        File file = ChapterSaveManager.getChaperFile(bookId, chapter);

        // With no file, the failure is reported and false is returned. The cache index has already
        // been changed, and callers restore it.
        if (file == null) {
            if (listener != null) {
                listener.onLoadChapterFailure(chapter, "小说文件不存在");
            }
            return false;
        }

        try {
            long length = file.length();
            // The mapping stays valid after the RandomAccessFile is closed, so closing it in
            // finally does not affect reads through mbBuff.
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            MappedByteBuffer newBuff;
            try {
                newBuff = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, length);
            } finally {
                raf.close();
            }
            // Offsets are ints, so the length is cast down to an int.
            curBuffLength = (int) length;
            if (mbBuff != null) {
                mbBuff.clear();
                mbBuff = null;
            }
            mbBuff = newBuff;
            // Positions are taken as given. Chapter switches pass 0 and 0, and cancelPage passes a
            // saved start with an equal end.
            curStartPos = startPos;
            curEndPos = endPos;
            if (listener != null) {
                listener.onChapterChanged(chapter);
            }
            // Clearing the lines makes the next onDraw lay out the page from curStartPos.
            ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoadChapterFailure(chapter, "没有读取文件权限！");
            }
        }
        return false;
    }


    /**
     * Returns a status rather than throwing. At the top of a chapter it opens the previous chapter
     * and shows its last page; otherwise it steps back within the current chapter.
     */
    public BookStatus prePage() {
        if (!hasPrePage()) {
            return BookStatus.NO_PRE_PAGE;
        }
        tempChapter = ChapterCache.CACHE.getCurrentIndex();
        tempBeginPos = curStartPos;
        tempPage = currentPage;

        if (curStartPos <= 0) {
            ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex() - 1);
            boolean ret = openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), 0, 0);
            if (!ret) {
                // openBook failed, so the index is moved back to the chapter still shown.
                ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex() + 1);
                return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
            }
            ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
            // pageLast also sets currentPage to the number of pages in the chapter, which becomes
            // the page number reported below.
            ChapterCache.CACHE.getCurrentCharacter().setLines(pageLast());
            onPageChanged(ChapterCache.CACHE.getCurrentIndex(), currentPage);
        } else {
            ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
            // pageUp only moves curStartPos back one page and sets curEndPos to match. pageDown
            // then rebuilds that page forward, so page breaks agree with forward paging.
            pageUp();
            ChapterCache.CACHE.getCurrentCharacter().setLines(pageDown());
            onPageChanged(ChapterCache.CACHE.getCurrentIndex(), --currentPage);
        }
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Paginates the whole chapter forward from curEndPos (0 after openBook), discarding each
     * page's lines except the last page's. It leaves curStartPos at the last page's start and
     * currentPage at the page count. A chapter of three pages ends with currentPage 3, and an
     * empty file returns no lines with currentPage 0.
     */
    public Vector<String> pageLast() {
        String strParagraph = "";
        Vector<String> lines = new Vector<>();


        currentPage = 0;
        while (curEndPos < curBuffLength) {
            int paraSpace = 0;
            mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
            // Each pass starts a new page where the previous one ended.
            curStartPos = curEndPos;

            while (lines.size() < mPageLineCount && curEndPos < curBuffLength) {
                byte[] parabuffer = readParagraphForward(curEndPos);

                curEndPos += parabuffer.length;
                try {
                    strParagraph = new String(parabuffer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll(NEW_LINE, "");

                while (strParagraph.length() > 0) {
                    int paintSize = mContentPaint.breakText(strParagraph, true, mVisibleWidth, null);
                    lines.add(strParagraph.substring(0, paintSize));
                    strParagraph = strParagraph.substring(paintSize);
                    if (lines.size() >= mPageLineCount) {
                        break;
                    }
                }

                if (!lines.isEmpty() && !lines.lastElement().endsWith(NEW_LINE)) lines.set(lines.size() - 1, lines.get(lines.size() - 1) + NEW_LINE);
                if (strParagraph.length() != 0) {
                    try {
                        // Text that did not fit is handed back by moving curEndPos down by its
                        // UTF-8 byte length, so the next page resumes inside the paragraph.
                        curEndPos -= (strParagraph).getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Each paragraph reserves one more rowSpace. With 1700, font 40 and rowSpace 20,
                // two paragraphs leave (1700 - 40) / 60 = 27 lines.
                paraSpace += LineSpaceDefine.current().rowSpace;
                mPageLineCount = (int) ((mVisibleHeight - paraSpace) / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
            }

            // Only the final page's lines survive the loop.
            if (curEndPos < curBuffLength) {
                lines.clear();
            }
            currentPage++;
        }

        return lines;
    }

    /**
     * Walks backward from curStartPos one whole paragraph at a time, wraps it, and puts its lines
     * in front of those already collected. While the page is over budget it drops lines from the
     * top and moves curStartPos forward by each dropped line's byte length. It returns nothing and
     * ends with curEndPos equal to curStartPos, ready for pageDown.
     */
    private void pageUp() {
        String strParagraph = "";
        Vector<String> lines = new Vector<>();
        int paraSpace = 0;

        mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));

        // The curStartPos > 0 guard keeps readParagraphBack from being called at the start of the
        // buffer.
        while (lines.size() < mPageLineCount && curStartPos > 0) {
            Vector<String> paraLines = new Vector<>();
            byte[] parabuffer = readParagraphBack(curStartPos);

            curStartPos -= parabuffer.length;
            try {
                strParagraph = new String(parabuffer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll(NEW_LINE, "");


            while (strParagraph.length() > 0) {
                int paintSize = mContentPaint.breakText(strParagraph, true, mVisibleWidth, null);
                paraLines.add(strParagraph.substring(0, paintSize));
                strParagraph = strParagraph.substring(paintSize);
            }
            lines.addAll(0, paraLines);

            while (lines.size() > mPageLineCount) {
                try {
                    curStartPos += lines.get(0).getBytes("UTF-8").length;
                    lines.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            curEndPos = curStartPos;
            paraSpace += LineSpaceDefine.current().rowSpace;
            mPageLineCount = (int) ((mVisibleHeight - paraSpace) / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        }
    }

    /**
     * Returns the lines for one page starting at curEndPos and leaves curEndPos just past the last
     * byte consumed. The caller must set curEndPos to the intended page start first.
     */
    private Vector<String> pageDown() {
        String strParagraph = "";
        Vector<String> lines = new Vector<>();
        int paraSpace = 0;
        mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));

        while (lines.size() < mPageLineCount && curEndPos < curBuffLength) {
            byte[] parabuffer = readParagraphForward(curEndPos);
            curEndPos += parabuffer.length;
            try {
                strParagraph = new String(parabuffer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll(NEW_LINE, "");

            while (strParagraph.length() > 0) {
                int paintSize = mContentPaint.breakText(strParagraph, true, mVisibleWidth, null);
                lines.add(strParagraph.substring(0, paintSize));
                strParagraph = strParagraph.substring(paintSize);
                // Stops mid-paragraph once the page is full. The remainder is handled below.
                if (lines.size() >= mPageLineCount) {
                    break;
                }
            }
            // The last line taken from each paragraph gets the NEW_LINE marker. onDraw strips it
            // and adds an extra rowSpace there. A blank paragraph adds no line, so it marks none.
            if (!lines.isEmpty() && !lines.lastElement().endsWith(NEW_LINE)) lines.set(lines.size() - 1, lines.get(lines.size() - 1) + NEW_LINE);

            // Unfitted text is handed back by its UTF-8 byte length so the next page starts with
            // it.
            if (strParagraph.length() != 0) {
                try {
                    curEndPos -= (strParagraph).getBytes("UTF-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            paraSpace += LineSpaceDefine.current().rowSpace;
            mPageLineCount = (int) ((mVisibleHeight - paraSpace) / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        }
        return lines;
    }


    /**
     * At the end of a chapter it opens the next one at byte 0 and sets currentPage to 0, so the
     * increment below reports page 1.
     */
    public BookStatus nextPage() {
        if (!hasNextPage()) {
            return BookStatus.NO_NEXT_PAGE;
        }
        tempChapter = ChapterCache.CACHE.getCurrentIndex();
        tempBeginPos = curStartPos;
        tempPage = currentPage;
        if (curEndPos >= curBuffLength) {
            ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex() + 1);
            boolean ret = openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), 0, 0);
            if (ret) {
                currentPage = 0;
            } else {
                // openBook failed, so the index is restored and the current page stays as it was.
                ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex() - 1);
                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            }
        }
        ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
        // The new page starts where the previous one ended.
        curStartPos = curEndPos;
        ChapterCache.CACHE.getCurrentCharacter().setLines(pageDown());
        onPageChanged(ChapterCache.CACHE.getCurrentIndex(), ++currentPage);
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Restores the snapshot taken by the last nextPage or prePage call, reopens that chapter at
     * the saved start and lays the page out again. If openBook fails, the lines are left
     * untouched.
     */
    public void cancelPage() {
        ChapterCache.CACHE.setCurrentIndex(tempChapter);
        curStartPos = tempBeginPos;
        currentPage = tempPage;
        curEndPos = curStartPos;
        boolean ret = openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), curStartPos, curEndPos);

        if (ret) {
            ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
            ChapterCache.CACHE.getCurrentCharacter().setLines(pageDown());
        }
    }


    /**
     * Returns the paragraph ending at curBeginPos, scanning back for a 0x0a byte. The byte just
     * before curBeginPos is skipped, because it is the newline ending this same paragraph.
     * Example: buffer "ab\ncd\n" from 6 skips index 5, stops at the newline at 2 and returns
     * "cd\n". curBeginPos must be above 0; with no newline found, the paragraph runs from byte 0.
     */
    private byte[] readParagraphBack(int curBeginPos) {
        int i, nParaSize = 0;
        for (i = curBeginPos - 1; i > 0; i--) {
            if (mbBuff.get(i) == 0x0a && i != (curBeginPos - 1)) {
                i++;
                break;
            }
        }
        nParaSize = curBeginPos - i;
        byte[] buf = new byte[nParaSize];
        for (int j = 0; j < nParaSize; j++) {
            buf[j] = mbBuff.get(i + j);
        }
        return buf;
    }

    /**
     * Returns bytes from curEndPos through the next 0x0a inclusive, or to the buffer end. Example:
     * "ab\ncd" from 0 gives "ab\n" and from 3 gives "cd". At the buffer end it returns an empty
     * array.
     */
    private byte[] readParagraphForward(int curEndPos) {
        int i;
        int nParaSize = 0;

        for (i = curEndPos; i < curBuffLength; i++) {
            if (mbBuff.get(i) == 0x0a) {
                i++;
                break;
            }
        }
        nParaSize = i - curEndPos;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mbBuff.get(curEndPos + i);
        }
        return buf;
    }


    /**
     * These three helpers forward to the listener and do nothing when none was given.
     */
    void onChapterChanged(int chapter) {
        if (listener != null) {
            listener.onChapterChanged(chapter);
        }
    }

    void onPageChanged(int chapter, int page) {
        if (listener != null) {
            listener.onPageChanged(chapter, page);
        }
    }

    void onLoadChapterFailure(int chapter, String message) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapter, message);
        }
    }


    /**
     * Reflows from the current page start. Decrementing currentPage before nextPage, which
     * increments it, keeps the same page number. nextPage also overwrites the cancelPage snapshot.
     */
    public void setTextFont(int fontsize) {
        mContentPaint.setTextSize(fontsize);
        mPageLineCount = (mVisibleHeight / (LineSpaceDefine.current().rowSpace + fontsize));
        curEndPos = curStartPos;
        currentPage--;
        nextPage();
    }

    public void setTextColor(int textColor, int titleColor) {
        mContentPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    /**
     * Same reflow pattern as setTextFont, but init first recomputes the text area and recreates
     * the paints from the settings.
     */
    public void setLineSpace(int space) {
        LineSpaceDefine.INSTANCE.setLineSpace(space);
        currentPage--;
        init();
        mPageLineCount = (mVisibleHeight / ((int) Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        curEndPos = curStartPos;
        nextPage();
    }

    public void setMarginHeight(int space) {
        LineSpaceDefine.INSTANCE.setMarginHeight(space);
        currentPage--;
        init();
        mPageLineCount = (mVisibleHeight / ((int) Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        curEndPos = curStartPos;
        nextPage();
    }

    public void setTypeface(int typeface) {
        TypefaceDefine.INSTANCE.setTypeface(typeface);
        currentPage--;
        init();
        mPageLineCount = (mVisibleHeight / ((int) Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        curEndPos = curStartPos;
        nextPage();
    }

    public void setMarginWidth(int space) {
        LineSpaceDefine.INSTANCE.setMarginWidth(space);
        currentPage--;
        init();
        mPageLineCount = (mVisibleHeight / ((int) Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
        curEndPos = curStartPos;
        nextPage();
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTouchFeadBack(int x, int y) {
        return rectFeadBack != null && rectFeadBack.contains(x, y);
    }

    /**
     * Saves the book id, chapter index and current byte window, which openBook accepts to reopen
     * the same page. It is static because the offsets are static.
     */
    public static void onPause() {
        BookMarkManager.getInstance().saveRecord(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), curStartPos, curEndPos);
    }

    /**
     * Offset of the first byte on the current page.
     */
    public static int getCurStartPos() {
        return curStartPos;
    }

    /**
     * Offset just past the last byte on the current page.
     */
    public static int getCurEndPos() {
        return curEndPos;
    }

}
