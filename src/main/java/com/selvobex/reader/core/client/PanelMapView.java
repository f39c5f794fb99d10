/*
 * Shows a bottom popup listing other users from a POST request, each row with nickname, distance,
 * hours since that user's time value and up to three book covers; tapping a cover tries to add
 * that book to the bookshelf. The constructor builds the popup and list and starts the request at
 * once, so the list can be empty when show() is first called and fills in when the response
 * arrives. The response callback appends to the shared datas list that MarkAdapter reads, then
 * notifies the adapter. Cover taps go through ItemImageClick to addRact, which checks the local
 * bookshelf table and then calls the bookshelf helper.
 */
package com.selvobex.reader.core.client;

import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的人弹窗
 */
public class PanelMapView extends AbstractPanel {

    /**
     * Anchor passed to showAtLocation; the popup is placed at the bottom centre of this view's
     * window.
     */
    private View                      parentView;
    private MarkAdapter              adapter;

    /**
     * Inflated popup content; the ListView is looked up inside it once, in init.
     */
    private View                      popu_bookmark;
    private PopupWindow              bottomWindow;
    
    /**
     * Rows read by MarkAdapter. Only the response callback adds to it and nothing here clears it,
     * so each response adds to the rows already shown.
     */
    private List<MapEntry.Inner> datas = new ArrayList<MapEntry.Inner>();

    
    /**
     * All setup, including the network request, happens in init, so each new panel sends one
     * request.
     */
    public PanelMapView(View parentView) {
        this.parentView=parentView;
        init();
    }

    public void init() {
        // The layout is inflated with the reader activity, while the PopupWindow itself is created
        // with BootStrap.context.
        popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.popu_map, null);
        bottomWindow=new PopupWindow(BootStrap.context);
        ListView lv_persons = (ListView) popu_bookmark.findViewById(R.id.lv_persons);
        
        adapter=new MarkAdapter();
        lv_persons.setAdapter(adapter);
        
        // Must run after the adapter is set, since it installs popu_bookmark as the window's
        // content.
        initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);
        request();
    }

    /**
     * Sizes the popup to full screen width and half screen height; for example a 1080x1920 screen
     * gives a 1080x960 window. Focusable plus outside-touchable with a transparent background
     * drawable lets a tap outside the window or the back key dismiss it.
     */
    private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
        popu.setContentView(view);
        popu.setWidth(ScreenUtils.getScreenWidth());
        popu.setHeight(ScreenUtils.getScreenHeight()/2);
        popu.setFocusable(true);
        popu.setOutsideTouchable(true);
        popu.setAnimationStyle(animaStyle);
        ColorDrawable dw = new ColorDrawable(0);
        popu.setBackgroundDrawable(dw);
    }
    
	/**
	 * Without a stored session id the request is skipped and the list stays empty; PanelParentView
	 * checks the same preference before it creates this panel.
	 */
	private void request() {
		String session_id = (String) SPUtils.get(ReaderEngine.getInstance().getActivity(), "session_id", "");
		if (session_id == null || session_id.equals("")) {
			return;
		}
		
		HPGsonRequest<MapEntry> req = new HPGsonRequest<MapEntry>(ReaderEngine.getInstance().getActivity(), Request.Method.POST, "http://reader.example:19062/",
		    MapEntry.class, new IRequestCallback<MapEntry>() {
		    	@Override
		    	public void onResponse(MapEntry response) {
		    	    // Appends rather than replaces, then notifies the adapter so the ListView
		    	    // redraws with the new rows.
		    	    datas.addAll(response.data);
		    		adapter.notifyDataSetChanged();
		    	}
	
		    	@Override
		    	public void onErrorResponse(VolleyError error) {
		    		Tip.show("网络连接失败！");
		    	}
	
		    	@Override
		    	public Map<String, String> getRequestParams() {
		    		Map<String, String> params = new HashMap<String, String>();
		    		// funid selects the server function. The session id is read again here and
		    		// only sent when it is non-empty.
		    		params.put("funid", "81");
		    		params.put("uuid", AppUtils.getUID(ReaderEngine.getInstance().getActivity()));
		    		params.put("channel", AppUtils.getChannelId(ReaderEngine.getInstance().getActivity()));
		    		String session_id = (String) SPUtils.get(ReaderEngine.getInstance().getActivity(), "session_id", "");
		    		if (!StringUtils.isNullOrEmpty(session_id)) {
		    			params.put("session_id", session_id);
		    		}
		    
		    		return params;
		    
		    	}
		    });
		
		// 加入队列中
		ReaderApplication.getRequestQueue().add(req);
    }

	/**
	 * Loads every bookshelf row and returns early with a toast on a match; otherwise asks the
	 * server to add the book, and the BookRack it returns is saved locally only when its status is
	 * "0".
	 */
	private void addRact(String bookId){
		BookRackDao dao=new BookRackDao(ReaderEngine.getInstance().getActivity());
		List<BookRack> list=dao.selectAll();
		for (BookRack item : list) {
            if(bookId.equals(item)){
            	//已存在
            	 Toast.makeText(ReaderEngine.getInstance().getActivity(), "已在书架列表中！", Toast.LENGTH_SHORT).show();
            	 return;
            }
        }
		BookRequestHelper.addBookRack(ReaderEngine.getInstance().getActivity(), new AddBook.Callback() {
			@Override
			public void onAddedBoook(BookRack bookRack) {
				// Status "0" stores the book in the local table, "9" is reported as already on the
				// shelf, and any other status is shown in the failure toast.
				if (bookRack.getStatus().equals("0")) {// 成功获取
					new BookRackDao(ReaderEngine.getInstance().getActivity()).add(bookRack);
					Toast.makeText(ReaderEngine.getInstance().getActivity(), "添加书架成功！", Toast.LENGTH_SHORT).show();
				}else if(bookRack.getStatus().equals("9")){
					Toast.makeText(ReaderEngine.getInstance().getActivity(), "已在书架列表中！", Toast.LENGTH_SHORT).show();
				} else  {
					 Toast.makeText(ReaderEngine.getInstance().getActivity(), "添加书架失败，status:"+bookRack.getStatus(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onConnectionError() {
				Toast.makeText(ReaderEngine.getInstance().getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
			}
		}, bookId);
	};
    
    /**
     * Does nothing if the window was never created; otherwise shows it anchored to the bottom of
     * parentView's window with the bottom slide animation.
     */
    @Override
    public synchronized void show() {
        if (bottomWindow != null) {
            bottomWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public synchronized void hide() {

    }
    
    /**
     * Gson target for the response: a status and a list of people, each carrying a list of books
     * of any length, of which a row shows at most three.
     */
    class MapEntry {

    	public int status;
    	public List<Inner> data;
    	class Inner {
    		public String usericon;
    		public String distance;
    		public String nickname;
    		public String time;
    		public List<Book> books;
    		class Book{
    			public String author,book_id,book_name,book_size,cover,end_type,type,update_time;
    		}
    	}
    }
    
    /**
     * Holds one cover's book id so the click knows which book to add; getView sets a new one on
     * every bind, replacing the listener left on a recycled view.
     */
    class ItemImageClick implements View.OnClickListener {
    	String bookId;
    	
    	public ItemImageClick(String bookId) {
    		super();
    		this.bookId = bookId;
    	}
    	
		@Override
		public void onClick(View view) {
			addRact(bookId);
		}
    };
    
    /**
     * Adapter over datas; the item id is simply the row position.
     */
    private final class MarkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	// View-holder pattern: a new row is inflated and tagged with its Holder, a recycled
        	// row reuses the tagged Holder.
        	Holder holder;
            if (convertView == null) {
                convertView = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.list_item_map, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder)convertView.getTag();
            }

            MapEntry.Inner data = (MapEntry.Inner)datas.get(position);
            // Hours since data.time, read as epoch milliseconds: a value 7,200,000 ms before now
            // gives 7200000 / 3600000 = 2, shown as "2小时前". Integer division rounds down, and a
            // missing or non-numeric time keeps "0".
            String str = "0";
            try {
            	str = String.valueOf((System.currentTimeMillis() - Long.parseLong(data.time)) / DateUtils.HOUR_IN_MILLIS);
			} catch (Exception e) {
			}
			holder.tv_msg2.setText(data.distance+" "+str+"小时前");
            holder.tv_msg1.setText(data.nickname);
            // All three covers are hidden first because a recycled row may still show another
            // person's books; only the covers this person has are made visible again.
            holder.iv_cover1.setVisibility(View.GONE);
            holder.iv_cover2.setVisibility(View.GONE);
            holder.iv_cover3.setVisibility(View.GONE);
            // The avatar is loaded only when the icon URL is non-null and non-empty.
            if(data.usericon!=null&&!data.usericon.isEmpty()){
            	Picasso.with(ReaderEngine.getInstance().getActivity()).load(data.usericon).into(holder.iv_icon1);
            }
        	// Covers fill in order, one check per slot, so books after the third are never shown.
        	if (data.books.size() > 0) {
        		Picasso.with(ReaderEngine.getInstance().getActivity()).load(data.books.get(0).cover).into(holder.iv_cover1);
        		holder.iv_cover1.setVisibility(View.VISIBLE);
        		holder.iv_cover1.setOnClickListener(new ItemImageClick(data.books.get(0).book_id));
    	    }
        	if (data.books.size() > 1) {
        		Picasso.with(ReaderEngine.getInstance().getActivity()).load(data.books.get(1).cover).into(holder.iv_cover2);
        		holder.iv_cover2.setVisibility(View.VISIBLE);
        		holder.iv_cover2.setOnClickListener(new ItemImageClick(data.books.get(1).book_id));
    	    }
        	if (data.books.size() > 2) {
        		Picasso.with(ReaderEngine.getInstance().getActivity()).load(data.books.get(2).cover).into(holder.iv_cover3);
        		holder.iv_cover3.setVisibility(View.VISIBLE);
        		holder.iv_cover3.setOnClickListener(new ItemImageClick(data.books.get(2).book_id));
    	    }
            return convertView;
        }
    }
	/**
	 * Caches the row's child views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	static class Holder {
	    TextView tv_msg2,tv_msg1;
	    ImageView iv_icon1,iv_cover1,iv_cover2,iv_cover3;
	    public Holder(View convertView) {
	        tv_msg2 = (TextView)convertView.findViewById(R.id.tv_msg2);
	        tv_msg1 = (TextView)convertView.findViewById(R.id.tv_msg1);
	        iv_icon1 = (ImageView)convertView.findViewById(R.id.iv_icon1);
	        iv_cover1 = (ImageView)convertView.findViewById(R.id.iv_cover1);
	        iv_cover2 = (ImageView)convertView.findViewById(R.id.iv_cover2);
	        iv_cover3 = (ImageView)convertView.findViewById(R.id.iv_cover3);
	    }

	}

}
