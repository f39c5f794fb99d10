/*
 * Shows one chapter of a book in a ReadBookView and handles chapter changes, purchases and reader
 * settings. initData and intValue pick the chapter from the intent, the last-read record, or a
 * directory or bookmark result. They then either load the local .txt copy or ask BDetailPresenter
 * to fetch it, which calls back showContent. Both paths end in initReadView and
 * TemPresenter.prepareChapters. The settings methods store their choices through SPUtils and apply
 * them to read_view. The purchase methods use BDetailPresenter and the DAOs and broadcast a
 * user-change intent. chapterid, pname, mposition and the comefromdir/comefrommark flags are
 * shared between these steps.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.readbook.dao.BookLastReadDao;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.ReadBookActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter;
import com.beltetec.reader.ui.presenter.book.bookread.TemPresenter;
import com.beltetec.reader.ui.widget.readBookView.AnimationRender;
import com.beltetec.reader.ui.widget.readBookView.CurlAnimationRender;
import com.beltetec.reader.ui.widget.readBookView.FlipAnimationRender;
import com.beltetec.reader.ui.widget.readBookView.FlipVoAnimationRender;
import com.beltetec.reader.ui.widget.readBookView.ReadBookView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

public class ReaderBookFragment extends BaseFragment implements BDetailPresenter.View {

	@Inject
	BookDirDao	bookDirDao;
	@Inject
	public BookExitPidDao exitpidDao;
	@Inject
	public UserDao			userDao;
	@Inject
	public BookLastReadDao	bookLastReadDao;
	@Inject
	public BDetailPresenter	bdpresenter;
	@Inject
	public
	TemPresenter			dpresenter;
	@InjectView(R.id.read_view)
	public ReadBookView read_view;
	@Inject
	public BuyBookDao buybookDao;
	@InjectView(R.id.fl_loading)
	public FrameLayout flloading;
	
	/**
	 * The background bitmap from setBg and the renderer from setTurnpageAnim. setBg passes them
	 * together, so it uses whichever renderer was chosen last.
	 */
	private Bitmap paperBg;
	private AnimationRender animationRender;
	public  String chapterid;
	public	int	mposition;
	public  String pname;
	private Dir firstdir;
	private String coin;
	private String paycoin;
	private User user;
	private Book book;
	private Bdetial bdetial;
	private String bookname;
	/**
	 * Set by every constructor call, so getbookfragment returns the most recently created
	 * instance. updateNextCoinSucceed reads buybookDao through it.
	 */
	private static ReaderBookFragment bookfragment;
	private String content;
	public BdetialPage bdtialpage;
	/**
	 * When either flag is true, intValue keeps the chosen chapter and position instead of loading
	 * the last-read record. initReadView copies the flags into the page and then clears them.
	 */
	public boolean comefromdir=false;
	public boolean comefrommark=false;
	private String filepath;
	private File file;
	private int bookid;
	private int payType;
	public   int    pay_result;
	private  boolean stopAnimation;
	public  boolean  enterReadView;
	private	 CommonUtil commonUtil;
	ReadBookActivity rbActivity;

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_reader;
	}

	public ReaderBookFragment() {
		bookfragment = this;
	}

	public static ReaderBookFragment getbookfragment() {
		return bookfragment;
	}

	public void setNewCharpter(boolean newCharpter) {
		read_view.setNewChapter(newCharpter);
	}
	
	/**
	 * Passes the checked radio id itself to setmTxtMargin, and stores checkedId under
	 * pref_margin_state for setText to restore. An unknown id is still stored, but it is not
	 * applied here.
	 */
	public	RadioGroup.OnCheckedChangeListener rgMarginChangeListener =new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch(checkedId){
			 case R.id.rb_txtmargin_left:	
				 read_view.setmTxtMargin(R.id.rb_txtmargin_left);	
				break;
			 case R.id.rb_txtmargin_center:				 	
				 read_view.setmTxtMargin(R.id.rb_txtmargin_center);
				break;
			 case R.id.rb_txtmargin_right:
				 read_view.setmTxtMargin(R.id.rb_txtmargin_right);
				 break;
			 default:
				 break;
		    }
			SPUtils.put(ReaderBookFragment.this.getActivity(), "pref_margin_state", checkedId);
		    read_view.invalidate();		    
		}
	};

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		commonUtil = new CommonUtil();
		initData();
		// Cached after initData has run; setBg, showDialog and paySucceedBack read it later.
		if(rbActivity == null){
			rbActivity =(ReadBookActivity) getActivity();
		}
	}

	private void initData(){				
		// The activity intent must carry an extra_book whose book id parses as an int, otherwise
		// parseInt throws here.
		book = (Book) getActivity().getIntent().getExtras().get("extra_book");			
		bookid=Integer.parseInt(book.getBook_id());	
		bookname=book.getBook_name();	
		chapterid = getActivity().getIntent().getStringExtra("extra_chapter_id");
		pname = getActivity().getIntent().getStringExtra("extra_chapter_name_id");
		comefromdir = getActivity().getIntent().getBooleanExtra("extra_comfrom_dir_id",false);
		// With no chapter in the intent, the book's first directory entry is used. If there is
		// none, chapter "1" is assumed and pname stays as the intent gave it.
		if(chapterid == null){
			firstdir =bookDirDao.selectfirstChapter(String.valueOf(bookid));
			if(firstdir !=null){
				chapterid =firstdir.getPid();
				pname = firstdir.getPname();}
			else{
				chapterid="1";
			}
		}
		
		intValue();
	}
	
	/**
	 * Also runs after a directory or bookmark return and on every chapter change, so each pass
	 * rebuilds bdtialpage and logs another analytics event.
	 */
	private void intValue() {
		if(!comefromdir&&!comefrommark){
			BookLastRead lastRead = bookLastReadDao.selectById(Integer.toString(bookid));
			if(lastRead !=null){
				// A stored record with id 0 or less counts as no progress: only the position
				// resets to 0, and the chapter from the intent stays.
				if (lastRead.getId() > 0) {
					chapterid = Integer.toString(lastRead.getCharpterid());
					mposition = lastRead.getPosition();
					pname = lastRead.getPname();
				} else {
					mposition = 0;
				}
			}
		}
		bdtialpage = new BdetialPage();
		bdtialpage.setBookid(bookid);
		bdpresenter.setView(this);
		bdpresenter.initialize();
		// chapterid must be numeric here, including values that come from a directory entry or a
		// bookmark.
		bdtialpage.setChapter_ids(Integer.parseInt(chapterid));
		bdtialpage.setFor_vip(book.getFor_vip());
		filepath =ReaderUtils.getBookPath(""+bookid)+File.separator+chapterid+".txt";
		file	=	new File(filepath);
		// The path is <book path>/<chapterid>.txt. A null from searchLocalCharpter means no local
		// copy, so the presenter fetches the chapter and later calls showContent.
		if(ReaderUtils.searchLocalCharpter(file,filepath)==null){
			bdpresenter.loadBookContent(bdtialpage);
		}else{
			content=ReaderUtils.loadLocalChapter(filepath);
			initReadView(stopAnimation);
			dpresenter.prepareChapters(bookid, Integer.parseInt(chapterid));
		}
		addUmengClickEvent();
	}

	private void addUmengClickEvent() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("bookid", book.getBook_id());
		map.put("bookname", book.getBook_name());
		map.put("uuid",AppUtils.getUID(getActivity()));
		map.put("session_id", (String) SPUtils.get(getActivity(), "session_id", ""));
		map.put("chapterid", chapterid);
		MobclickAgent.onEvent(getActivity(), "book_click", map);
	}
	public BookMark setBookMark() {
		BookMark  bookMark   =  new BookMark();
		bookMark.setBookid(bookid);
		bookMark.setContent(read_view.getBookmarkContent());
		bookMark.setPname(read_view.getCpName());
		bookMark.setBmdirindex(read_view.getmPosition());
		bookMark.setBookname(bookname);
		bookMark.setPosition(read_view.getMarkmposition());
		return bookMark;
	}
	
	/**
	 * Saves read_view's current chapter, position and name as the book's last-read record.
	 */
	public void setLastReadRecond() {
	  	setDatabase(
				read_view.getLastCharpterid(),
				read_view.getMarkmposition(),
				read_view.getTotalmposition(),
			read_view.getLastCpname());
	}

	public   void setDatabase(int charperid,int position,int totalmposition,String pname) {
		BookLastRead lastRead = new BookLastRead();
		if(bdpresenter.getUserInfo()!=null)
			lastRead.setUserid(bdpresenter.getUserInfo().getSuserid());
		lastRead.setBookid(bookid);
		lastRead.setCharpterid(charperid);
		lastRead.setPosition(position);
		mposition=position;
		lastRead.setTotalposition(totalmposition);
		lastRead.setPname(pname);
		BookLastRead lr=bookLastReadDao.selectById(Integer.toString(bookid));
		// existid is the stored record's id, or 0 when the book has none yet; add receives it
		// together with the new record.
		int existid=0;
		if(lr!=null){
			existid=bookLastReadDao.selectById(Integer.toString(bookid)).getId();
		}
		bookLastReadDao.add(lastRead,existid );
		// The same broadcast action is sent after each purchase or coin change, so the user's data
		// is announced again each time.
		Intent mIntent = new Intent("用户修改");
		getActivity().sendBroadcast(mIntent);
	}


	@Override
	public void hideLoading() {
		flloading.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		flloading.setVisibility(View.VISIBLE);
	}

	@Override
	public void showConnectionErrorMessage() {
		
	}

	@Override
	public void showEmptyCase() {
		
	}

	@Override
	public void showContent(Bdetial detial) {
		// Only the first chapter of the response is used.
		content=detial.getChapters().get(0).getContent();
		pname = detial.getChapters().get(0).getPname();
		String wrong=getActivity().getString(R.string.book_read_wrong);
		stopAnimation = false;
		// A chapter whose text equals the book_read_wrong string is not written to disk, so the
		// next visit fetches it again. It is shown with stopAnimation set to true.
		if(!content.equals(wrong)){
			ReaderUtils.writeChapter(file, ReaderUtils.getBookPath(""+bookid), content);	
		}else{
			stopAnimation = true;
		}
		
		try {
			ReaderApplication.getInstance().putPrefS("pref_content", detial.getChapters().get(0).getPname());
			
			initReadView(stopAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when initReadView threw, because that exception is caught and only printed.
		dpresenter.prepareChapters(bookid, Integer.parseInt(chapterid));
	}

	@Override
	public boolean isReady() {
		// Presenters can check this before calling back, since the view methods need an attached
		// activity.
		return isAdded();
	}

	@Override
	public void updateCoinSucceed() {
		if(read_view.pgloading.isShown()){
			read_view.pgloading.setVisibility(View.GONE);
		}
		Intent mIntent = new Intent("用户修改");
		getActivity().sendBroadcast(mIntent);
		ReadBookActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {				
				T.showShort(getActivity(), "购买成功");
			}
		});
		
	}
	
	@Override
	public void updateNextCoinSucceed(Dir dir) {
		if(read_view.pgloading.isShown()){
			read_view.pgloading.setVisibility(View.GONE);
		}
		Intent mIntent = new Intent("用户修改");
		getActivity().sendBroadcast(mIntent);
		// 先处理当前章节
		if(dir.getPrice() > 0){
			// The chapter is added to read_view's bought list only when the book's BuyBook record
			// lacks its pid. Free chapters, with price 0, are skipped.
			if(!haveNotAddPid(dir.getPid(),bookfragment.buybookDao,dir)){
				read_view.addBuyChapter(dir.getPid());
			}
		}
		// 最后转章节
		enterNextChapter(dir);		
	}

	/**
	 * 判断数据库中该章节是否存在 true 已经存在 false 不存在
	 */
	private boolean haveNotAddPid(String pid, BuyBookDao buybookDao,Dir dir) {
		// Returns true when pid is among the stored pids for dir's book. It returns false when no
		// BuyBook record exists.
		int bookid=Integer.parseInt(dir.getBookid());
		BuyBook buyBook= buybookDao.select(bookid);
		if(buyBook!=null){
			for (int i = 0; i < buyBook.getPids().length; i++) {
				if(pid.equals(buyBook.getPids()[i])){
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public void bookisFree() {
		T.showShort(getActivity(), "现有章节已经全购买!");
	}

	/**
	 * Returns null when no one is logged in, after starting login and setting enterReadView. The
	 * toast is posted through the activity's UI thread.
	 */
	public User userInfo() {
		User user = bdpresenter.getUserInfo();
		if(user==null){
			bdpresenter.enterLogin();
			enterReadView=true;
			ReadBookActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					T.showShort(getActivity(), "请先登录");
				}
			});
			user = null;
		}
		return user;
	}
	@Override
	public void enterPay() {	
		enterReadView = true;
		showPayDialog();
	}

	@Override
	public void havePay() {
		T.showShort(getActivity(),
				"已经购买完现有的章节,无需重复购买!");
	}

	@Override
	public void showViewLoading() {
		read_view.pgloading.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideViewLoading() {
		if(read_view.pgloading.isShown()){
			read_view.pgloading.setVisibility(View.GONE);
		}
	}

	@Override
	public void showDialog(String coin) {
			
			View header =View.inflate(getActivity(),
					R.layout.dialog_header, null);
			TextView title = (TextView) header.findViewById(R.id.tv_title);
			title.setText("多章节购买提醒");
			View dialogView = View.inflate(getActivity(), R.layout.dialog_buy_charpter, null);
			TextView charpter = (TextView) dialogView.findViewById(R.id.tv_pay);
			charpter.setText("所需阅读币：" + coin);
			ViewHolder holder = new ViewHolder(dialogView);

			// Tapping OK buys all chapters of this book with the "all" mode, using the user stored
			// in userDao.
			DialogUtils.showDelDialog(getActivity(), holder, new OnClickListener() {

				@Override
				public void onClick(DialogPlus dialog, View view) {
					switch (view.getId()) {
					case R.id.tv_cancel:
						dialog.dismiss();
						break;
					case R.id.tv_ok:	
						user = userDao.select();
						bdpresenter.buyAllCharpter(user,Integer.toString(bookid),"all");
						dialog.dismiss();
						break;
					default:
						break;
					}
					// Runs after every click in the dialog, including cancel and unmatched ids.
					rbActivity.setReaderState();
				}
			}, DialogPlus.Gravity.CENTER, header);		
	}

	/**
	 * 初始化并添加数据到readbookview中
	 * 
	 * @param action 
	 */
	private void initReadView(boolean  action) {		
		// Fills bdtialpage and hands it to read_view with mposition. action is the stopAnimation
		// value from the caller.
		read_view.setWillNotDraw(false);
		bdtialpage.setName(pname);
		bdtialpage.setContent(content);
		bdtialpage.setComefromdir(comefromdir);
		bdtialpage.setComefrommark(comefrommark);
		bdtialpage.setBookname(bookname);
		// Cleared after copying, so a later intValue call goes back to the last-read record unless
		// a caller sets a flag again.
		comefromdir=false;
		comefrommark=false;
		read_view.registerJSONObject(bdtialpage, mposition,action);
		
		// 设置翻页动画
		String anic = (String) SPUtils.get(getActivity(), "pref_anic","左右覆盖");
		// Reads the saved animation name, with the first known option as the default, so a new
		// page always gets a renderer.
		setTurnpageAnim(anic);
	}


	/**
	 * 改变文字大小设置
	 * 
	 * @return
	 */
	public int fontMinusClick() {
		int minsize = ReaderApplication.getInstance().getMinFontSize();
		int fontSize = (Integer) SPUtils.get(getActivity(), "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
		// Decrements, then clamps. For example, with a stored 12 and a minimum of 12, the new
		// value 11 is raised back to 12. fontPlusClick mirrors this against the maximum.
		if (--fontSize < minsize) {
			fontSize = minsize;
		}
		SPUtils.put(getActivity(), "pref_font_size", fontSize);
		read_view.changeTextSize(fontSize);
		read_view.invalidate();		
		return fontSize;
	}

	public int fontPlusClick() {
		int maxSize = ReaderApplication.getInstance().getMaxFontSize();
		int fontSize = (Integer) SPUtils.get(getActivity(), "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
		if (++fontSize > maxSize) {
			fontSize = maxSize;
		}
		SPUtils.put(getActivity(), "pref_font_size", fontSize);
		read_view.changeTextSize(fontSize);
		read_view.invalidate();		
		return fontSize;
	}

	public  void setReadBg(int bgIndex){
		SPUtils.put(getActivity(), "pref_skin_bg", bgIndex);
		setBg();
	}

	public  void setReadStyle(String style){
		SPUtils.put(getActivity(), "pref_rb_tface", style);
		setStyle();
	}
	
	public  void  setBg(){	 
		// Defaults to 3 (bg_lgold). Values 1 to 5 map to their drawables, and any other value
		// gives bg_brown.
		int paperBgType = (Integer) SPUtils.get(getActivity(), "pref_skin_bg", 3);	
		Resources rs =rbActivity.getResources();
		switch (paperBgType) {
		case 1:
			paperBg = BitmapFactory.decodeResource(rs,R.drawable.bg_green);
			break;
		case 2:
			paperBg = BitmapFactory.decodeResource(rs,R.drawable.bg_jason);
			break;
		case 3:
			paperBg = BitmapFactory.decodeResource(rs,R.drawable.bg_lgold);
			break;
		case 4:
			paperBg = BitmapFactory.decodeResource(rs,R.drawable.bg_lgreen);
			break;
		case 5:
			paperBg = BitmapFactory.decodeResource(rs,R.drawable.bg_white);
			break;
		default:
			paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_brown);
			break;
		}
		
		read_view.setAnimRender(animationRender, paperBg);	
		read_view.invalidate();
	}
	public void setStyle() {
		read_view.setSTypeface(setType());
		read_view.invalidate();
	}

	public Typeface  setType(){
		String paperstyle = (String) SPUtils.get(getActivity(), "pref_rb_tface","宋体");
		Typeface typeface;
		// Only the two named faces map to specific typefaces; any other value, including the
		// default, gives MONOSPACE. The value is written back, so a missing preference gets
		// stored.
		switch (paperstyle) {
		case "黑体":
			typeface = Typeface.DEFAULT_BOLD;
			break;
		case "微软雅黑":
			typeface = Typeface.SANS_SERIF;
			break;
		default:
			typeface = Typeface.MONOSPACE;
		}
		SPUtils.put(getActivity(), "pref_rb_tface",paperstyle);
		return  typeface;
	}

	/**
	 * Applies text size and margin, then background, then typeface, all from the saved
	 * preferences.
	 */
	public void commonChange() {
		setText();
		setBg();
		setStyle();
	}

 
	/**
	 * 设置字体大小和页边距
	 */
	private void setText() {
		int changefont = (Integer) SPUtils
				.get(getActivity(), "pref_font_size",
						ReaderApplication.getInstance().getDefaultFontSize());
		read_view.changeTextSize(changefont);
		read_view.setmTxtMargin((Integer) SPUtils.get(getActivity(),"pref_margin_state", 0));
	}

	public void changeNightAndDay(int colorFilter) {
		// pref_night is saved as the opposite of the argument: filter 1 stores 0 and any other
		// value stores 1.
		if (colorFilter==1) {
			setNightFilter(colorFilter);
			SPUtils.put(getActivity(), "pref_night", 0);
		} else {
			setNightFilter(colorFilter);
			SPUtils.put(getActivity(), "pref_night", 1);
		}
		
		read_view.invalidate();
	}
	
	public void setNightFilter(int colorFilter) {
        // 0 applies read_view's night color filter and night text color; any other value clears
        // the filter and restores the default text color.
        if(colorFilter==0){
        	read_view.setColorFilter(read_view.mColorFilter);
        	read_view.mTxtColor = read_view.getResources().getColor(R.color.read_book_text_night);
        }else{
        	 read_view.setColorFilter(null);
        	 read_view.mTxtColor = read_view.getResources().getColor(R.color.read_book_text_default);
        } 
        read_view.mPaperChange=true;
        read_view.mTxtPaint.setColor(read_view.mTxtColor);
        read_view.mTipTxtPaint.setColor(read_view.mTxtColor);
        read_view.batterypaint.setColor(read_view.mTxtColor);
		// Redraws the current page into the first page bitmap so the new colors show without
		// turning the page.
		Canvas c_canvas = new Canvas(read_view.mBitmap[0]);
		read_view.drawCurrPaper(c_canvas);

    }
	
	/**
	 *  设置翻页动画
	 * 
	 * @param animRenderType
	 */
	public void setTurnpageAnim(String animRenderType) {	
		// The two horizontal options both use FlipAnimationRender, the vertical option uses
		// FlipVoAnimationRender, and any other name gives CurlAnimationRender.
		switch (animRenderType) {
		case "左右覆盖":
			animationRender = new FlipAnimationRender(read_view);
			break;
		case "左右滑动":
			animationRender = new FlipAnimationRender(read_view);
			break;
		case "上下滑动":
			animationRender =new FlipVoAnimationRender(read_view);
			break;
		default:
			animationRender = new CurlAnimationRender(read_view);
			break;
		}
		read_view.setAnimRender(animationRender);
		// Stores the name passed in, so an unknown name is kept and gives the curl renderer again
		// next time.
		SPUtils.put(getActivity(),"pref_anic",animRenderType);
	}
	
	/**
	 * 从目录或书签返回后重新定位章节
	 */	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1001 is handled. Result 100 comes from the directory and result 200 from a
		// bookmark; any other result leaves the state unchanged.
		switch (requestCode) {
		case 1001:
			if(resultCode==100){
				Bundle extras = data.getExtras();
				chapterid = extras.getString("pid");
				pname=extras.getString("chapter");
				comefromdir=extras.getBoolean("comefromdir");
				// A directory pick always opens the chapter at its start.
				mposition = 0;
				intValue();
			}    
			if(resultCode==200){
				Bundle  bundle=data.getExtras();
				chapterid = bundle.getString("bookindex");
				// The bookmark's position arrives as a string and must parse as an int; its
				// chapter id is read from the "bookindex" key.
				mposition = Integer.parseInt(bundle.getString("position"));
				comefrommark = bundle.getBoolean("comefrommark");
				pname = bundle.getString("pname");
				intValue();
			}			
			break;
		default:
			break;
		}
	}
	/**
	 * 转到下一章
	 * @param dir
	 */
	public void enterNextChapter(Dir dir) {
	 // Setting comefromdir makes intValue open the new chapter at position 0 instead of the
	 // last-read record.
	 chapterid=dir.getPid();
	 pname=dir.getPname();
	 comefromdir=true;
	 mposition=0;
	 intValue();
	} 
	/**
	 * 下一章处理
	 * 
	 * @param dir
	 */
	public void  next(Dir dir) {
		// Free chapters open at once. Paid chapters first require a logged-in user.
		if(dir.getPrice() == 0) { 					
			enterNextChapter(dir);
			
		}else{
			if(bdpresenter.getUserInfo()==null){
				bdpresenter.enterLogin();
			}else{
				// A paid chapter opens without charge when the user has a monthly period and the
				// book is for VIP, or when the chapter's purchase value parses to 1.
				if((dpresenter.isMonthTime()&& book.getFor_vip() == 1)||(Integer.parseInt(dir.getPurchase()) == 1)){
					enterNextChapter(dir);
				}else{
					coin =bdpresenter.getUserInfo().getCoin();
					int pCoin=Integer.parseInt(coin);
					int bCoin=dir.getPrice();
					// The balance must be strictly above the price. Coin "15" against price 10
					// proceeds to buy, while "10" against 10 opens the top-up dialog.
					if( pCoin> bCoin){
						boolean is_metion=(Boolean) SPUtils.get(getContext(), "buy_not_mention", false);
						// With buy_not_mention saved as true, the chapter is bought without
						// showing the confirmation dialog.
						if(is_metion){
							bdpresenter.buyCharpter(dir,
									bdpresenter.getUserInfo());						
						}else{
							View header =getActivity().getLayoutInflater().inflate(
									R.layout.dialog_header, null);
							TextView title = (TextView) header.findViewById(R.id.tv_title);
							title.setText("章节收费提醒");
							View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_charpter, null);
							TextView charpter = (TextView) dialogView.findViewById(R.id.tv_pay);
							CheckBox   cb_pay=(CheckBox) dialogView.findViewById(R.id.cb_pay);
							charpter.setText("消费阅读币：" + bCoin);

							ViewHolder holder = new ViewHolder(dialogView);

							DialogUtils.showDelDialog(getActivity(), holder, new OnClickListener() {

								@Override
								public void onClick(DialogPlus dialog, View view) {
									switch (view.getId()) {
									case R.id.tv_cancel:
										// Both buttons save the checkbox state into
										// buy_not_mention, but only OK buys the chapter.
										if(cb_pay.isChecked()){
											SPUtils.put(getContext(), "buy_not_mention", true);
										}else{
											SPUtils.put(getContext(), "buy_not_mention", false);
										}
										dialog.dismiss();
										break;
									case R.id.tv_ok:
										if(cb_pay.isChecked()){
											SPUtils.put(getContext(), "buy_not_mention", true);
										}else{
											SPUtils.put(getContext(), "buy_not_mention", false);
										}
										bdpresenter.buyCharpter(dir,
												bdpresenter.getUserInfo());									
										dialog.dismiss();
										break;
									// A click on the checkbox itself saves true at once; a button
									// press then overwrites the value with the checkbox's actual
									// state.
									case R.id.cb_pay:	
										SPUtils.put(getContext(), "buy_not_mention", true);
										
										break;
									default:
										break;
									}
									
								}
							}, DialogPlus.Gravity.CENTER, header);									
						}
						
					}else{
						
						read_view.showToPayDialog();
					}	
					
				}		
			}			
		}
	}
	
	/**
	 * 费用获得
	 * 
	 * @param needcoin
	 */
	public void getUserinfo(String needcoin) {
		// Only stores the current user and the needed coins in fields; nothing else here reads
		// them.
		user=bdpresenter.getUserInfo();
		paycoin=needcoin;
	}
	
	public  void upDateUser() {
		Intent mIntent = new Intent("用户修改");
		getActivity().sendBroadcast(mIntent);		
	}
	/********************************* pay ********************************/	
	
	
	@Override
	public void paySucceedBack(int coin) {
		// Updates the stored coin total before broadcasting, so listeners see the new balance.
		userDao.updateCoinAll(coin);
		Intent mIntent = new Intent("用户修改");
		rbActivity.sendBroadcast(mIntent);
	}

	@Override
	public void payFailBack() {
		
	}
	@Override
	public void dialogShowLoading() {
		// commonUtil is created in onViewCreated, so these calls expect the view to exist already.
		commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
	}
	@Override
	public void dialogHideLoading() {
		commonUtil.getDialog_loading().setVisibility(View.GONE);
	}


	/**
	 * 打开充值方式选择么界面
	 */
	public void showPayDialog() {
		// Only starts the presenter's request for payment settings; the later steps arrive through
		// the view callbacks.
		bdpresenter.getPaySmsSetting();
	}
	@Override
	public void getPayOrderFail() {
		T.showShort(getContext(), "获取订单号失败");
	}
	@Override
	public void payRequestBackFail() {
		
	}
	@Override
	  public void onResume() {
        super.onResume();
        // Analytics page timing starts in onResume and ends in onPause, so each visible period is
        // timed separately.
        MobclickAgent.onPageStart("readerbook");
    }

  @Override
  public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("readerbook"); 
  }
}
