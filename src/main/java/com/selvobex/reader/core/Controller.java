/*
 * Page engine that BaseReaderView drives: init, then openBook, then onDraw paints the current page
 * into a given canvas. nextPage and prePage report a BookStatus, and the view calls cancelPage
 * when a touch flip is abandoned. The setters change text and layout, and the view redraws after
 * each one.
 */
package com.selvobex.reader.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Controller {

	public void onDraw(Canvas canvas);

	/**
	 * 初始化控制
	 */
	public void init();

	/**
	 * 打开书籍
	 *
	 * @param bookId
	 * @param currentIndex
	 *            当前章
	 * @param startPos
	 * @param endPos
	 */
	public boolean openBook(String bookId, int currentIndex, int startPos, int endPos);

	void setTextColor(int textColor, int titleColor);

	public void setTextFont(int fontSizePx);

	void setTypeface(int typeface);

	void setMarginWidth(int space);

	void setMarginHeight(int space);

	void setLineSpace(int space);

	public void addOnReadStateChangeListener(OnReadStateChangeListener listener);

	public void setTheme(Bitmap bitmap);

	public void cancelPage();

	public boolean isTouchFeadBack(int x, int y);

	public BookStatus nextPage();

	public BookStatus prePage();

    void setBattery(int battery);

}
