/*
 * Bottom popup that lists the current book's bookmarks and lets the user add one at the current
 * page, swipe one away, clear them all, or open one. The list holds a copy of the rows queried
 * from BookMarkManager for ChapterCache's book id. Each change is written to the manager first,
 * and then notifyAdapter() queries again, so the list mirrors the store instead of being edited in
 * place.
 */
package com.selvobex.reader.core.client;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.Page;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.pojo.BookMark;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签栏
 */
public class PanelBookMarkView extends AbstractPanel
{
	private PopupWindow bottomWindow;

	private View popu_bookmark;

	private List<BookMark> marks = new ArrayList<BookMark>();

	private MarkAdapter adapter;

	private View parentView;

	public PanelBookMarkView(View parentView)
	{
		super();
		this.parentView = parentView;
		// init() runs from the constructor, so parentView is set first, and ReaderEngine's
		// activity must already exist.
		init();
	}

	public void init()
	{
		popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.popu_bookmark, null);
		bottomWindow = new PopupWindow(ReaderEngine.getInstance().getActivity());
		this.initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);

		marks.addAll(BookMarkManager.getInstance().queryMark(ChapterCache.CACHE.getBookId()));

		SwipeDismissListView listView = (SwipeDismissListView) popu_bookmark.findViewById(R.id.lv_marks);
		adapter = new MarkAdapter();
		listView.setAdapter(adapter);

		// 实现动画删除
		listView.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback()
		{
			@Override
			public void onDismiss(int dismissPosition)
			{
				// The swiped position indexes marks, so marks must still match what the adapter
				// showed. The row is deleted by its book, chapter and start/end positions.
				BookMark bookMark = marks.get(dismissPosition);
				BookMarkManager.getInstance().deleteMark(bookMark.bookId, bookMark.chapter, bookMark.startPos, bookMark.endPos);
				notifyAdapter();
			}
		});

		popu_bookmark.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The description is the chapter title, plus two spaces and the trimmed first line
				// when the chapter has lines. For example, title "Ch 3" with first line "  Rain
				// fell." gives "Ch 3  Rain fell.".
				String bookMarkDescription = ChapterCache.CACHE.getCurrentCharacter().getTitle();
				if (ChapterCache.CACHE.getCurrentCharacter().getLines() != null && ChapterCache.CACHE.getCurrentCharacter().getLines().size() > 0)
				{
					bookMarkDescription += "  " + ChapterCache.CACHE.getCurrentCharacter().getLines().get(0).trim();
				}
				// The mark records the current chapter index and the page's start and end
				// positions. A false result means the manager already has this mark, so the list
				// is left unchanged.
				boolean save = BookMarkManager.getInstance().saveMark(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(), Page.getCurStartPos(), Page.getCurEndPos(),
						bookMarkDescription);
				// 如果已经存在
				if (!save)
				{
					Tip.show("书签已经存在！");
				}
				// 如果已经保存成功
				else
				{
					notifyAdapter();
				}
			}
		});

		popu_bookmark.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The confirmation dialog opens only when there are marks to clear.
				if (marks.size() == 0)
				{
					Tip.show("当前书签为空！");
				} else
				{
					new BookMarkClearDialog(PanelBookMarkView.this).show();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Opening goes through AbstractPanel, so a tap does nothing while the engine has
				// not started.
				openBookMark(marks.get(position));
			}
		});
	}

	/**
	 * 刷新近期ui
	 */
	public void notifyAdapter()
	{
		marks.clear();
		marks.addAll(BookMarkManager.getInstance().queryMark(ChapterCache.CACHE.getBookId()));
		adapter.notifyDataSetChanged();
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
		// The popup spans the full screen width and half the screen height; a screen 1920 pixels
		// tall gives 960.
		popu.setHeight(ScreenUtils.getScreenHeight() / 2);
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
			// Anchored to parentView at the bottom, centred horizontally, with no offset.
			bottomWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	public synchronized void hide()
	{

	}

	private final class MarkAdapter extends BaseAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			if (convertView == null)
			{
				// A row passed back by the list is reused; a new one is inflated only when none is
				// given.
				convertView = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.list_item_mark, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tv_content);
			textView.setText(marks.get(position).getDescription());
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
			return marks.get(position);
		}

		@Override
		public int getCount()
		{
			return marks.size();
		}

	}
}
