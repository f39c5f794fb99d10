/*
 * Shows the bookmarks of the book passed in the hosting activity's intent, and lets the user jump
 * to one or delete one. onViewCreated reads the book id, wires the presenter to this view and asks
 * it to load bookmarks. The presenter answers through the View callbacks, and showMark keeps the
 * list and binds the adapter and click listeners. A tap returns the chosen entry to the caller and
 * finishes the activity. A long press stores the row in markposition and opens a confirm dialog,
 * whose OK button deletes that row through the presenter and from the local list.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BookMarkPresenter;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookMarkFragment extends BaseFragment implements BookMarkPresenter.View, AdapterView.OnItemClickListener {
	private static final String EXTRA_BOOK = "extra_book";
	@Inject BookMarkPresenter presenter;
	@InjectView(R.id.lv_bookmark) ListView lv_bookmark;
	private String bookid;
    @InjectView(R.id.fl_loading) FrameLayout fl_loading;
	private DirBaseAdapter dirAdapter;
	private List<Map<String, String>> bookMarklistMap;
	private int markposition;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_mark;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Requires the activity to have been started with a Book under extra_book; without any
		// extras getExtras returns null and this line throws.
		Book book = (Book) getActivity().getIntent().getExtras().get(EXTRA_BOOK);
		bookid = book.getBook_id();
		presenter.setView(this);
		presenter.initialize();
		// The book id is set before initCentent, so loadBookMark already has it.
		presenter.setBookid(bookid);
		initCentent();
	}

	private void initCentent(){
		presenter.loadBookMark();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Each map is read by its position, index and pname keys; comefrommark tells the caller
		// that the result came from this screen.
		bundle.putString("position",bookMarklistMap.get(position).get("position"));
		bundle.putString("bookindex",bookMarklistMap.get(position).get("index"));
		bundle.putString("pname",bookMarklistMap.get(position).get("pname"));
		bundle.putBoolean("comefrommark",true);
		// The caller receives result code 200 together with the activity's own intent, which now
		// carries the bundle.
		getActivity().setResult(200, getActivity().getIntent().putExtras(bundle));
		getActivity().finish();
	}


	@Override
	public void hideLoading() {
		fl_loading.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		fl_loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void showConnectionErrorMessage() {
		T.showLong(getActivity(),"网络获取数据发生异常，请重新读取");
	}

	@Override
	public void showEmptyCase() {
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void showMark(List<Map<String, String>> list) {
		// A null list leaves the earlier list and adapter as they are. Otherwise this exact list
		// object is kept, so later deletions in the dialog change the list the presenter passed
		// in.
		if (list != null){
			bookMarklistMap = new ArrayList<>();
			bookMarklistMap = list;
				dirAdapter = new DirBaseAdapter();
				lv_bookmark.setAdapter(dirAdapter);
				lv_bookmark.setOnItemClickListener(this);
				lv_bookmark.setOnItemLongClickListener(itemLongClickListener);
		}
	}


	/**
	 * Caches a row's two text views so that recycled rows skip findViewById.
	 */
	class ViewHolders{
		TextView tv_bookmark;
		TextView tv_pname;
	}

	private class DirBaseAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return bookMarklistMap.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolders holder = null;
			// A recycled row reuses the holder stored as its tag; a new row inflates item_bookmark
			// and gets a fresh holder.
			if (convertView != null){
				view = convertView;
				holder = (ViewHolders) view.getTag();
			}else{
				view = View.inflate(getActivity(), R.layout.item_bookmark, null);
				holder = new ViewHolders();
				holder.tv_bookmark = (TextView) view.findViewById(R.id.tv_bookmark);
				holder.tv_pname = (TextView)view.findViewById(R.id.tv_pname);
				view.setTag(holder);
			}
			holder.tv_pname.setText(bookMarklistMap.get(position).get("pname"));
			holder.tv_bookmark.setText(bookMarklistMap.get(position).get("content"));
			return view;
		}
	}



	AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The dialog's OK handler runs later without a position of its own, so it reads the
			// row from this field.
			markposition = position;
			View header = getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
			TextView tv_title = (TextView) header.findViewById(R.id.tv_title);
			tv_title.setText("删除");
			View delmarkDialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_del_mark, null);
			ViewHolder holder = new ViewHolder(delmarkDialog);
			DialogUtils.showDelDialog(getActivity(), holder, onClicklistenr, DialogPlus.Gravity.CENTER, header);
			return true;
		}
	};

	OnClickListener onClicklistenr = new OnClickListener() {
		@Override
		public void onClick(DialogPlus dialog, View view) {
			switch (view.getId()) {
				case R.id.tv_cancel:
					dialog.dismiss();
					break;
				case R.id.tv_ok:
					// Skips a stale position, e.g. markposition 3 when the list has shrunk to 3
					// entries.
					if (markposition < bookMarklistMap.size()){
						String id = bookMarklistMap.get(markposition).get("id");
						// Deletes by the map's id value, then removes the row locally and
						// refreshes the adapter so the list updates without a reload.
						presenter.deleteBookMark(id);
						bookMarklistMap.remove(markposition);
						dirAdapter.notifyDataSetChanged();
						dialog.dismiss();
					}
					T.showShort(getActivity(),"删除书签成功");
					break;
			}
		}
	};

}
