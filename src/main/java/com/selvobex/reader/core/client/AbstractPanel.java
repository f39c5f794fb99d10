/*
 * Base for reader panels: it supplies the four slide animations and default handlers for the Panel
 * settings. Brightness and font size go to the Setting singleton. Skin, spacing, margins, typeface
 * and bookmarks go to the ReaderEngine page widget or engine only while the engine reports it has
 * started, and are dropped silently otherwise.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvobex.reader.core.finals.BrightnessManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.pojo.BookMark;
import com.beltetec.reader.zy.bb.R;

public abstract class AbstractPanel implements Panel
{
	/**
	 * These animations load during field initialisation, so ReaderEngine must already hold an
	 * activity when any subclass is constructed.
	 */
	protected Animation enterTop = AnimationUtils.loadAnimation(ReaderEngine.getInstance().getActivity(), R.anim.enter_anim_top);

	protected Animation enterBottom = AnimationUtils.loadAnimation(ReaderEngine.getInstance().getActivity(), R.anim.enter_anim_bottom);

	protected Animation outTop = AnimationUtils.loadAnimation(ReaderEngine.getInstance().getActivity(), R.anim.out_anim_top);

	protected Animation outBottom = AnimationUtils.loadAnimation(ReaderEngine.getInstance().getActivity(), R.anim.out_anim_bottom);

	public abstract void show();

	public abstract void hide();

	@Override
	public void setBrightness(int brightness, Activity activity)
	{
		Setting.INSTANCE.setBrightness(brightness, activity);
	}

	@Override
	public int getBrightnessMax()
	{
		return BrightnessManager.getInstance().getMax();
	}

	@Override
	public int getCurrentBrightness()
	{
		return Setting.INSTANCE.getBrightness();
	}

	@Override
	public void setFontSize(int sizeFont)
	{
		Setting.INSTANCE.setContentFontSize(sizeFont);
	}

	@Override
	public void setSkin(int skin)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().getmPageWidget().setTheme(skin);
		}
	}

	@Override
	public boolean toggleNightOrDay()
	{
		// In night mode this reapplies the saved theme and returns true. Otherwise it applies skin
		// 5 and returns false. The night flag itself is not changed here.
		if (Setting.INSTANCE.isNightModel())
		{
			setSkin(Setting.INSTANCE.getTheme());
			return true;
		} else
		{
			setSkin(5);
			return false;
		}
	}

	@Override
	public void setLineSpace(int space)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().getmPageWidget().setLineSpace(space);
		}
	}

	@Override
	public void setMarginHeight(int space)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().getmPageWidget().setMarginHeight(space);
		}
	}

	@Override
	public void setMarginWidth(int space)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().getmPageWidget().setMarginWidth(space);
		}
	}

	@Override
	public void setTypeface(int typeface)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().getmPageWidget().setTypeface(typeface);
		}
	}

	@Override
	public void openBookMark(BookMark bookMark)
	{
		if (ReaderEngine.getInstance().isStart())
		{
			ReaderEngine.getInstance().openBookMark(bookMark);
		}
	}

	@Override
	public void openChapter(int jumpchapter)
	{
		// Unlike the other page calls, this one does not check whether the engine has started.
		ReaderEngine.getInstance().openChapter(jumpchapter);
	}
}
