/*
 * Holds the reader's current page spacing in pixels: vertical and horizontal margins and row
 * spacing. Limits and three presets are given in dp and converted to pixels once, when the class
 * initializes. load() restores the values from SharedPreTool and defaults to preset 2. Each setter
 * clamps its value and persists it, and getCurrentType reports which preset, if any, all three
 * values match.
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.SharedPreTool;

/**
 * 行距管理
 */
public final class LineSpaceDefine {

    public static final LineSpaceDefine INSTANCE = new LineSpaceDefine();
    public static final int MIN_marginHeight = (int) ScreenUtils.dpToPx(2);
    public static final int MIN_marginWidth = (int) ScreenUtils.dpToPx(2);
    public static final int MIN_rowSpace = (int) ScreenUtils.dpToPx(2);
    public static final int MAX_marginHeight = (int) ScreenUtils.dpToPx(30);
    public static final int MAX_marginWidth = (int) ScreenUtils.dpToPx(30);
    public static final int MAX_rowSpace = (int) ScreenUtils.dpToPx(30);
    public static final int standard1_marginHeight = (int) ScreenUtils.dpToPx(15);
    public static final int standard1_marginWidth = (int) ScreenUtils.dpToPx(15);
    public static final int standard1_rowSpace = (int) ScreenUtils.dpToPx(15);
    public static final int standard2_marginHeight = (int) ScreenUtils.dpToPx(10);
    public static final int standard2_marginWidth = (int) ScreenUtils.dpToPx(10);
    public static final int standard2_rowSpace = (int) ScreenUtils.dpToPx(10);
    public static final int standard3_marginHeight = (int) ScreenUtils.dpToPx(5);
    public static final int standard3_marginWidth = (int) ScreenUtils.dpToPx(5);
    public static final int standard3_rowSpace = (int) ScreenUtils.dpToPx(5);
    /**
     * This one shared mutable object is what current() returns, so callers see every later change.
     */
    private final LineSpace current = new LineSpace();

    private LineSpaceDefine() {
    }

    public void load() {
        current.marginHeight = SharedPreTool.P.getInt("marginHeight", standard2_marginHeight);
        current.marginWidth = SharedPreTool.P.getInt("marginWidth", standard2_marginWidth);
        current.rowSpace = SharedPreTool.P.getInt("rowSpace", standard2_rowSpace);
    }

    public final static LineSpace current() {
        return INSTANCE.current;
    }

    /**
     * Clamps into [MIN_rowSpace, MAX_rowSpace] and persists the clamped value; if MAX_rowSpace is
     * 60, setLineSpace(100) stores 60.
     */
    public void setLineSpace(int space) {
        if (space > MAX_rowSpace)
            space = MAX_rowSpace;
        else if (space < MIN_rowSpace)
            space = MIN_rowSpace;
        current.rowSpace = space;
        SharedPreTool.P.put("rowSpace", current.rowSpace);
    }

    public void setMarginHeight(int space) {
        if (space > MAX_marginHeight)
            space = MAX_marginHeight;
        else if (space < MIN_marginHeight)
            space = MIN_marginHeight;
        current.marginHeight = space;
        SharedPreTool.P.put("marginHeight", space);
    }

    public void setMarginWidth(int space) {
        if (space > MAX_marginWidth)
            space = MAX_marginWidth;
        else if (space < MIN_marginWidth)
            space = MIN_marginWidth;
        current.marginWidth = space;
        SharedPreTool.P.put("marginWidth", space);
    }

    /**
     * Returns 1, 2 or 3 only when all three values equal that preset, and 4 for any mix. Preset 1
     * is the widest at 15dp and preset 3 the tightest at 5dp.
     */
    public int getCurrentType() {
        if (current.marginHeight == standard1_marginHeight && current.marginWidth == standard1_marginWidth
                && current.rowSpace == standard1_rowSpace) {
            return 1;
        } else if (current.marginHeight == standard2_marginHeight && current.marginWidth == standard2_marginWidth
                && current.rowSpace == standard2_rowSpace) {
            return 2;
        } else if (current.marginHeight == standard3_marginHeight && current.marginWidth == standard3_marginWidth
                && current.rowSpace == standard3_rowSpace) {
            return 3;
        } else
            return 4;
    }

    /**
     * A plain holder with public fields in pixels; it does no checking of its own, so only the
     * setters above apply limits.
     */
    public static class LineSpace {
        public int marginHeight;
        public int marginWidth;
        public int rowSpace;
    }

}
