/*
 * Bottom popup listing every chapter of the current book, with the open chapter, the cached
 * chapters and each price marked. init() inflates the popup and starts load(). load() builds row
 * models on a new thread from ChapterCache and ChapterSaveManager, then swaps them into datas on
 * the UI thread and scrolls to the current chapter. Chapter numbers start at 1 while list
 * positions start at 0, so position p stands for chapter p + 1.
 */
package com.selvobex.reader.core.client;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录
 */
public class PanelChapterDirectroyView extends AbstractPanel
{
	private PopupWindow bottomWindow;

	private View popu_bookmark;

	private List<DirectroyModel> datas = new ArrayList<DirectroyModel>();

	private MarkAdapter adapter;

	private ListView listView;

	private View parentView;

	public PanelChapterDirectroyView(View parentView)
	{
		super();
		this.parentView = parentView;
		init();
	}

	private void load()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final ArrayList<DirectroyModel> models = new ArrayList<DirectroyModel>();
				// The chapter list and cache flags are read off the UI thread; only the final swap
				// touches the adapter.
				for (int i = 0; i < ChapterCache.CACHE.getChapters().size(); i++)
				{
					Chapter chapter = ChapterCache.CACHE.getChapters().get(i);
					DirectroyModel m = new DirectroyModel();
					m.chapter = chapter;
					m.isCache = ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), i + 1);
					// With current index 3, the match comes at i = 2, so the third row is marked
					// current and selectPos becomes 2.
					if (ChapterCache.CACHE.getCurrentIndex() == i + 1)
					{
						selectPos = i;
						m.isCurrent = true;
					} else
					{
						m.isCurrent = false;
					}
					models.add(m);
				}

				ReaderEngine.getInstance().getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// datas is replaced only here, on the UI thread, after every model is
						// built, so the adapter never sees a half-built list.
						datas.clear();
						datas.addAll(models);
						adapter.notifyDataSetChanged();
						listView.setSelection(selectPos);
					}
				});
			}
		}).start();
	}

	/**
	 * Row index of the current chapter, used for the scroll after loading. It keeps its earlier
	 * value, 0 at first, when no chapter matches.
	 */
	int selectPos = 0;

	public void init()
	{
		popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.popu_chapter_directory, null);
		bottomWindow = new PopupWindow(ReaderEngine.getInstance().getActivity());
		this.initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);

		listView = (ListView) popu_bookmark.findViewById(R.id.lv_marks);
		adapter = new MarkAdapter();
		listView.setAdapter(adapter);
		load();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Tapping row 4 asks for chapter 5. A cached chapter opens directly; otherwise the
				// engine's state listener, if there is one, is asked to handle the jump.
				if (ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), position + 1))
				{
					openChapter(position + 1);
				} else
				{
					if (ReaderEngine.getInstance().getReadStateChangeListener() != null)
					{
						ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(position + 1);
					}
				}
				// The popup closes after each tap, whichever path was taken.
				bottomWindow.dismiss();
			}
		});
	}

	/**
	 * 初始化弹出窗
	 * 
	 * @param popu
	 * @param view
	 * @param animaStyle
	 */
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle)
	{
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		// 70 percent of the screen height, truncated: 1920 pixels gives 1344.
		popu.setHeight((int) (ScreenUtils.getScreenHeight() * 0.7));
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		ColorDrawable dw = new ColorDrawable(0x00);
		popu.setBackgroundDrawable(dw);
	}

	@Override
	public synchronized void show()
	{
		if (bottomWindow != null)
		{
			bottomWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	public synchronized void hide()
	{

	}

	/**
	 * Row data for one chapter, filled in by load().
	 */
	public static final class DirectroyModel
	{
		public Chapter chapter;
		public boolean isCurrent;
		public boolean isCache;
	}

	private final class MarkAdapter extends BaseAdapter
	{
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			if (convertView == null)
			{
				convertView = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.item_book_bookmark, null);
			}
			DirectroyModel model = datas.get(position);

			TextView textView = (TextView) convertView.findViewById(R.id.tv_chapter);
			textView.setText(model.chapter.getTitle());
			// The current chapter uses the blue colour resource; other chapters are black when
			// cached and gray when not.
			if (model.isCurrent)
			{
				textView.setTextColor(ReaderEngine.getInstance().getActivity().getResources().getColor(R.color.txt_blue));
			} else
			{
				if (model.isCache)
					textView.setTextColor(Color.BLACK);
				else
					textView.setTextColor(Color.GRAY);
			}

			TextView textViewPrice = (TextView) convertView.findViewById(R.id.tv_ffree);
			int price = model.chapter.getPrice();
			// A non-zero price is shown with its unit in gray; a zero price shows the free label
			// in red.
			if (price != 0)
			{
				textViewPrice.setText(price + "阅读币");
				textViewPrice.setTextColor(Color.GRAY);
			} else
			{
				textViewPrice.setText("免费");
				textViewPrice.setTextColor(Color.RED);
			}
			return convertView;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return datas.get(position);
		}

		@Override
		public int getCount()
		{
			return datas.size();
		}

	}
}
