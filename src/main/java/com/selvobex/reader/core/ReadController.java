/*
 * Wraps a Page and its Backgroud behind the Controller interface and passes reading, paging and
 * layout calls on to the page. The constructor only stores the context and makes a background.
 * init() sizes that background to the screen and builds the Page with the current listener, so
 * init() must run before any call that uses the page. Only onDraw and isTouchFeadBack handle a
 * missing page; the other methods dereference it directly.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selvobex.reader.core.utils.ScreenUtils;

/**
 * 开放出的可调用接口
 */
public class ReadController implements Controller
{
	/**
	 * 页面状态改变监听器
	 */
	private OnReadStateChangeListener listener;
	/**
	 * 页面
	 */
	private Page page;
	/**
	 * 背景
	 */
	private Backgroud backgroud;
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 页面控制器
	 * 
	 * @param context
	 *            : 上下文
	 */
	public ReadController(Context context)
	{
		super();
		// A null context fails here, at construction, instead of later when init() builds the
		// Page.
		if (context == null)
		{
			throw new NullPointerException("context is null ");
		}
		this.context = context;
		backgroud = new Backgroud();
	}

	/**
	 * 添加监听器
	 */
	@Override
	public void addOnReadStateChangeListener(OnReadStateChangeListener listener)
	{
		// The Page receives the listener when init() builds it, so a listener set after init() is
		// stored here but never reaches the existing page.
		this.listener = listener;
	}

	/**
	 * 初始化
	 */
	@Override
	public void init()
	{
		backgroud.init(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		// The page is built on the background that was just sized. Calling init() again replaces
		// the page and whatever state it held.
		page = new Page(backgroud, context, listener);
	}

	/**
	 * 打开指定书籍的指定章节
	 * 
	 * @param bookId
	 *            ：书籍id
	 * @param chapter
	 *            ：章节
	 * @param startPos
	 *            ：起始位置
	 * @param endPos
	 *            ：结束位置
	 */
	@Override
	public boolean openBook(String bookId, int chapter, int startPos, int endPos)
	{
		return page.openBook(bookId, chapter, startPos, endPos);
	}

	/**
	 * 绘制
	 * 
	 * @param canvas
	 */
	@Override
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas)
	{
		// Drawing is skipped, not failed, when init() has not run yet or no canvas is given.
		if (page != null && canvas != null)
		{
			page.onDraw(canvas);
		}
	}

	/**
	 * 上一页
	 */
	@Override
	public BookStatus prePage()
	{
		return page.prePage();
	}

	/**
	 * 下一页
	 * 
	 * @return
	 */
	@Override
	public BookStatus nextPage()
	{
		return page.nextPage();
	}

	/**
	 * 不翻页
	 */
	@Override
	public void cancelPage()
	{
		page.cancelPage();
	}

	/**
	 * 设置字体大小
	 * 
	 * @param fontsize
	 */
	@Override
	public void setTextFont(int fontsize)
	{
		page.setTextFont(fontsize);
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param textColor
	 * @param titleColor
	 */
	@Override
	public void setTextColor(int textColor, int titleColor)
	{
		page.setTextColor(textColor, titleColor);
	}

	/**
	 * 设置电量百分比
	 * 
	 * @param battery
	 */
	@Override
	public void setBattery(int battery)
	{
		// Any exception while updating the battery level is printed and swallowed, so the caller
		// never sees it.
		try
		{
			page.setBattery(battery);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 设置行距
	 * 
	 * @param space
	 */
	@Override
	public void setLineSpace(int space)
	{
		page.setLineSpace(space);
	}

	/**
	 * 设置上下边距
	 * 
	 * @param space
	 * 
	 */
	@Override
	public void setMarginHeight(int space)
	{
		page.setMarginHeight(space);
	}

	/**
	 * 设置左右边距
	 * 
	 * @param space
	 */
	@Override
	public void setMarginWidth(int space)
	{
		page.setMarginWidth(space);
	}

	/**
	 * 设置背景图
	 * 
	 * @param bg
	 */
	@Override
	public void setTheme(Bitmap bg)
	{
		// A null bitmap leaves the current background as it is. Otherwise the page reconverts its
		// battery bitmap once the background has changed.
		if (bg != null)
		{
			backgroud.setBgBitmap(bg);
			page.convertBetteryBitmap();
		}
	}

	/**
	 * 设置字体
	 * 
	 * @param typeface
	 */
	@Override
	public void setTypeface(int typeface)
	{
		page.setTypeface(typeface);
	}

	@Override
	public boolean isTouchFeadBack(int touchX, int touchY)
	{
		// Reports no touch feedback until init() has created the page.
		return page == null ? false : page.isTouchFeadBack(touchX, touchY);
	}
}
