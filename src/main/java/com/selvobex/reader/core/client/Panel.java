package com.selvobex.reader.core.client;

import android.app.Activity;

import com.selvobex.reader.core.pojo.BookMark;

/**
 * 面板
 */
public interface Panel
{
	/**
	 *  设置亮度
	 */
	public void setBrightness(int brightness, Activity activity);

	/**
	 * 获取最大亮度
	 */
	public int getBrightnessMax();

	/**
	 * 获取当前亮度
	 */
	public int getCurrentBrightness();

	/**
	 * 设置字体大小
	 */
	public void setFontSize(int sizeFont);

	/**
	 * 设置皮肤
	 */
	public void setSkin(int skin);

	/**
	 * 切换夜间和白天模式
	 */
	public boolean toggleNightOrDay();

	/**
	 * 设置行距
	 */
	public void setLineSpace(int space);

	/**
	 * 设置上下间距
	 */
	public void setMarginHeight(int space);

	/**
	 * 设置左右间距
	 */
	public void setMarginWidth(int space);

	/**
	 * 设置字体
	 */
	public void setTypeface(int typeface);

	/**
	 * 打开书签
	 */
	public void openBookMark(BookMark bookMark);

	/**
	 * 打开章节
	 * @param jumpChapter
	 */
	public void openChapter(int jumpChapter);

}
