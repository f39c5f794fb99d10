/*
 * Shows one book chapter inside the reading activity and keeps the reader's settings and position.
 * When the view is created, it reads the book and an optional chapter from the activity intent. It
 * falls back to the book's first chapter, and then, unless the reader came from the directory or a
 * bookmark, to the last-read record. The chapter text comes from a per-book local .txt file when
 * present; otherwise it is fetched through BDetailPresenter, whose View callbacks here cache it,
 * render it in a new ReaderView and handle login, purchase and pay results. Display settings live
 * in SPUtils preferences under "pref_" keys, and a static field exposes the most recently
 * constructed instance.
 */
package com.beltetec.reader.newui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.ReadBookActivity;
import com.beltetec.reader.newui.widget.reader.FlipperLayout;
import com.beltetec.reader.newui.widget.reader.ReaderView;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BDetailPresenter;
import com.beltetec.reader.ui.presenter.book.bookread.TemPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.io.File;

import javax.inject.Inject;

public class ReaderBookFragment extends BaseFragment
		implements BDetailPresenter.View {

	@Inject
	public BookExitPidDao exitpidDao;
	@Inject
	public BookLastReadDao bookLastReadDao;
	@Inject
	public BuyBookDao buybookDao;
	@Inject
	BookDirDao bookDirDao;
	@Inject
	public BDetailPresenter bdpresenter;
	@Inject
	public TemPresenter dpresenter;
	@Inject
	public UserDao userDao;
	@InjectView(R.id.read_view)
	public FlipperLayout read_view;

	@InjectView(R.id.fl_loading)
	public FrameLayout flloading;
	/**
	 * chapterid holds the chapter pid as a decimal string; intValue parses it with
	 * Integer.parseInt, so it must be numeric by the time that runs.
	 */
	public String chapterid, pname;
	/**
	 * Set to true by userInfo when no user is logged in, and by enterPay.
	 */
	public boolean enterReadView;
	public RadioGroup.OnCheckedChangeListener rgMarginChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Every checked id is stored as the margin preference, then the page is redrawn.
			switch (checkedId) {
				default:
					SPUtils.put(getActivity(), "pref_margin_state", checkedId);
					read_view.invalidate();
					break;
			}
		}
	};
	/**
	 * Either flag makes intValue skip the last-read record, so a chapter chosen from the directory
	 * or a bookmark is not replaced.
	 */
	public boolean comefromdir = false;

	public boolean comefrommark = false;

	public int pay_result;
	/**
	 * Position inside the chapter: restored from the last-read record, reset to 0 on chapter
	 * jumps, taken from a bookmark result, and updated by setDatabase.
	 */
	public int mposition;

	ReadBookActivity rbActivity;
	private DialogPlus dialog;
	private User user;
	private Bdetial bdetial;
	/**
	 * Cleared in onDestroy only while it still points at the instance being destroyed, so a newer
	 * fragment's reference is kept.
	 */
	private static ReaderBookFragment bookfragment;
	private Dir firstdir;
	private String paycoin;
	private int bookid;
	private String filepath, content;
	private String bookname;
	private File file;
	private String coin;
	private int payType;
	private Book book;
	private CommonUtil commonUtil;
	public BdetialPage bdtialpage;
	private Bitmap paperBg;

	public ReaderBookFragment() {
		bookfragment=this;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_newui_reader;
	}

	public static ReaderBookFragment getbookfragment() {
		return bookfragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bookfragment == this)
			bookfragment = null;
	}

	public void setNewCharpter(boolean isnew) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		commonUtil = new CommonUtil();
		initData();
		// rbActivity is set only after initData has run, so anything reached synchronously from
		// initData uses getActivity instead.
		if (rbActivity == null)
		rbActivity= (ReadBookActivity) getActivity();
	}

	private void initData() {
		// The intent must carry a Book under "extra_book" whose id parses as an int.
		book = (Book) getActivity().getIntent().getExtras().get("extra_book");
		bookid = Integer.parseInt(book.getBook_id());
		bookname = book.getBook_name();

		chapterid = getActivity().getIntent().getStringExtra("extra_chapter_id");
		pname = getActivity().getIntent().getStringExtra("extra_chapter_name_id");
		comefromdir = getActivity().getIntent().getBooleanExtra("extra_comfrom_dir_id", false);

		// With no chapter in the intent, start from the book's first chapter as stored by the
		// directory DAO.
		if (chapterid == null) {
			firstdir = bookDirDao.selectfirstChapter(String.valueOf(bookid));
			chapterid = firstdir.getPid();
			pname = firstdir.getPname();
		}
		intValue();
	}
	/**
	 * Resolves which chapter to show and loads it; initData, onActivityResult and next call it
	 * after setting chapterid and the origin flags.
	 */
	private void intValue() {
		if (!comefromdir && !comefrommark) {
			BookLastRead lastRead = bookLastReadDao.selectById(Integer.toString(bookid));
			if (lastRead != null) {
				// A record with id 0 or less only resets the position to 0; a null record leaves
				// chapterid, pname and mposition as they were.
				if (lastRead.getId() > 0) {
					chapterid = Integer.toString(lastRead.getCharpterid());
					mposition = lastRead.getPosition();
					pname = lastRead.getPname();
				} else
					mposition = 0;
			}
		}

		bdtialpage = new BdetialPage();
		bdtialpage.setBookid(bookid);
		// The presenter is pointed at this view and initialized again on every chapter load.
		bdpresenter.setView(this);
		bdpresenter.initialize();



		bdtialpage.setChapter_ids(Integer.parseInt(chapterid));
		bdtialpage.setFor_vip(book.getFor_vip());

		// Example: book 12, chapter 345 gives the book path for "12" plus /345.txt, the same file
		// that showContent later writes to.
		filepath = ReaderUtils.getBookPath("" + bookid) + File.separator + chapterid + ".txt";
		file = new File(filepath);

		// On a cache miss the presenter fetches the chapter and answers through showContent; on a
		// hit the file is read and rendered at once.
		if (ReaderUtils.searchLocalCharpter(file, filepath) == null) {
			bdpresenter.loadBookContent(bdtialpage);
		} else {
			content = ReaderUtils.loadLocalChapter(filepath);
			initReadView();
		}
	}

	public BookMark setBookMark() {
		BookMark bookMark = new BookMark();
		bookMark.setBookid(bookid);
		bookMark.setBookname(bookname);
		return bookMark;
	}

	public void setLastReadRecond() {

	}
	/**
	 * Saves the position as the book's last-read record, then broadcasts the user-change action.
	 * existid is the id of the record already stored for this book, or 0 when there is none, and
	 * it is passed to add with the new record.
	 */
	public void setDatabase(int charperid, int position, int totalmposition, String pname) {
		BookLastRead lastRead = new BookLastRead();
		int existid;
		// userid stays unset when no user is logged in.
		if (bdpresenter.getUserInfo() != null)
			lastRead.setUserid(bdpresenter.getUserInfo().getSuserid());
		lastRead.setBookid(bookid);
		lastRead.setCharpterid(charperid);
		lastRead.setPosition(position);
		mposition = position;
		lastRead.setTotalposition(totalmposition);
		lastRead.setPname(pname);

		if (bookLastReadDao.selectById(Integer.toString(bookid)) != null)
			existid = bookLastReadDao.selectById(Integer.toString(bookid)).getId();
		else
			existid = 0;

		bookLastReadDao.add(lastRead, existid);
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
		content = detial.getChapters().get(0).getContent();
		pname = detial.getChapters().get(0).getPname();
		String wrong = getActivity().getString(R.string.book_read_wrong);
		// Content equal to the error string is not written to disk, so a failed fetch isn't
		// cached, but it still goes to initReadView.
		if (!content.equals(wrong))
			ReaderUtils.writeChapter(file, ReaderUtils.getBookPath("" + bookid), content);

		try {
			// Failures while saving the preference are printed and swallowed, and the page stays
			// as it was. Rendering failures are handled in initReadView.
			ReaderApplication.getInstance().putPrefS("pref_content", detial.getChapters().get(0).getPname());
			initReadView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isReady() {
		return isAdded();
	}

	@Override
	public void updateCoinSucceed() {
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

	}

	@Override
	public void bookisFree() {
		T.showShort(getActivity(), "现有章节已经全购买!");
	}

	/**
	 * Returns the presenter's current user. When that is null it also starts login, sets
	 * enterReadView and posts a toast, and still returns null, so callers must check the result.
	 */
	public User userInfo() {

		User user = bdpresenter.getUserInfo();
		if (user == null) {
			bdpresenter.enterLogin();
			enterReadView = true;
			ReadBookActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					T.showShort(getActivity(), "请先登录");
				}
			});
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
		T.showShort(getActivity(), "已经够买完现有的章节,无需重复购买!");
	}

	@Override
	public void showViewLoading() {

	}

	@Override
	public void hideViewLoading() {

	}


    @Override
    public void showDialog(String chaptercoin) {

		View header = View.inflate(getActivity(), R.layout.dialog_header, null);
		TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
		tvTitle.setText("多章节购买提醒");

		View dialogview = View.inflate(getActivity(), R.layout.dialog_buy_charpter, null);//是dailog里面交互界面的布局
		TextView charpter = (TextView) dialogview.findViewById(R.id.tv_pay);//所需阅读币
		charpter.setText("所需阅读币：" + chaptercoin);

		ViewHolder viewHolder = new ViewHolder(dialogview);
		DialogUtils.showDelDialog(getActivity(), viewHolder, new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View v) {
				switch (v.getId()) {
					case R.id.tv_ok:
						user = userDao.select();
						bdpresenter.buyAllCharpter(user, Integer.toString(bookid), "all");
						dialog.dismiss();
						break;
					case R.id.tv_cancel:
						dialog.dismiss();
						break;
				}
				rbActivity.setReaderState();

			}
		}, DialogPlus.Gravity.CENTER, header);
	}

	/**
	 * A new ReaderView is built each time from desEncrypt of the cached or fetched content. Any
	 * exception is printed, a message is shown and the cached chapter file is removed.
	 */
	private void initReadView() {

		ReaderView readerView = new ReaderView(getActivity());

		try {
			readerView.setText(ReaderUtils.desEncrypt(content));
			readerView.initView(read_view);
		} catch (Exception e) {
			e.printStackTrace();
			// Deleting the cached copy makes the next load of this chapter fetch it again through
			// the presenter.
			if (file != null)
				file.delete();
			T.showShort(getActivity(), getActivity().getString(R.string.book_read_wrong));
		}

	}

	/**
	 * Moves the stored font size index down by one, clamps it at the app minimum, saves it and
	 * returns it; for example, stored 3 with minimum 3 stays 3.
	 */
	public int fontMinusClick() {
		int minsize = ReaderApplication.getInstance().getMinFontSize();
		int fontIndex = (Integer) SPUtils.get(getActivity(), "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
		fontIndex--;
		if (fontIndex < minsize) fontIndex = minsize;

		SPUtils.put(getActivity(), "pref_font_size", fontIndex);

		return fontIndex;
	}

	/**
	 * Moves the stored font size index up by one, clamped at the app maximum; for example, stored
	 * 10 with maximum 12 saves and returns 11.
	 */
	public int fontPlusClick() {
		int maxSize = ReaderApplication.getInstance().getMaxFontSize();
		int fontSizeIndex = (Integer) SPUtils.get(getActivity(), "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
		fontSizeIndex++;
		if (fontSizeIndex > maxSize) fontSizeIndex = maxSize;

		SPUtils.put(getActivity(), "pref_font_size", fontSizeIndex);

		return fontSizeIndex;
	}

	public void setReadBg(int skin_index) {
		SPUtils.put(getActivity(), "pref_skin_bg", skin_index);

		setBg();
	}

	public void setReadStyle(String TypeFacename) {

		SPUtils.put(getActivity(), "pref_rb_tface", TypeFacename);
		setStyle();
	}

	public void setBg() {

		// The default index 3 selects bg_lgold, and any value outside 1 to 5, including 0, falls
		// to the default branch, bg_brown.
		int paperBgType = (Integer) SPUtils.get(getActivity(), "pref_skin_bg", 3);

		Resources rs = rbActivity.getResources();

		switch (paperBgType) {
			default://杏仁
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_brown);
				break;
			case 1:
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_green);
				break;
			case 2:
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_jason);
				break;
			case 3:
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_lgold);
				break;
			case 4:
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_lgreen);
				break;
			case 5:
				paperBg = BitmapFactory.decodeResource(rs, R.drawable.bg_white);
				break;

		}
		read_view.invalidate();
	}

	public void setStyle() {

	}

	/**
	 * Maps the stored typeface name to a built-in Typeface: two specific names give DEFAULT_BOLD
	 * and SANS_SERIF, and anything else, including the default name, gives MONOSPACE. The name is
	 * written back, so afterwards the preference always holds a value.
	 */
	public Typeface setType() {

		String paperstyle = (String) SPUtils.get(getActivity(), "pref_rb_tface", "宋体");

		Typeface TypeFaceface;

		switch (paperstyle) {
			case "黑体":
				TypeFaceface = Typeface.DEFAULT_BOLD;
				break;
			case "微软雅黑":
				TypeFaceface = Typeface.SANS_SERIF;
				break;
			default:
				TypeFaceface = Typeface.MONOSPACE;
				break;
		}
		SPUtils.put(getActivity(), "pref_rb_tface", paperstyle);

		return TypeFaceface;
	}

	public void commonChange() {
		setText();
		setBg();
		setStyle();
	}

	private void setText() {

		int fontSize = (Integer) SPUtils.get(getActivity(), "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());

	}

	/**
	 * The stored flag is the opposite of the argument: 1 stores 0, and any other value stores 1.
	 */
	public void changeNightAndDay(int isNight) {

		if (isNight == 1) {
			setNightFilter(isNight);
			SPUtils.put(getActivity(), "pref_night", 0);
		} else {
			setNightFilter(isNight);
			SPUtils.put(getActivity(), "pref_night", 1);
		}

		read_view.invalidate();

	}

	public void setNightFilter(int isNight) {


	}

	public void setTurnpageAnim(String renderType) {


		SPUtils.put(getActivity(), "pref_anic", renderType);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1001 is handled. Result 100 comes from the directory with pid, chapter and
		// comefromdir, and starts at position 0. Result 200 comes from a bookmark with bookindex,
		// a position string parsed as int, comefrommark and pname. Both results reload through
		// intValue.
		switch (requestCode) {
			case 1001:
				if (resultCode == 100) {
					Bundle bundlevalue = data.getExtras();
					chapterid = bundlevalue.getString("pid");
					pname = bundlevalue.getString("chapter");
					comefromdir = bundlevalue.getBoolean("comefromdir");
					mposition = 0;
					intValue();
				}

				if (resultCode == 200) {
					Bundle bundlevalue = data.getExtras();
					chapterid = bundlevalue.getString("bookindex");
					int pointorder = Integer.parseInt(bundlevalue.getString("position"));
					mposition = pointorder;
					comefrommark = bundlevalue.getBoolean("comefrommark");
					pname = bundlevalue.getString("pname");
					intValue();
				}
				break;
		}
	}

	/**
	 * Jumps to another chapter at position 0; comefromdir is set so intValue does not swap in the
	 * last-read record.
	 */
	public void next(String pid, String pname) {
		chapterid = pid;
		this.pname = pname;
		comefromdir = true;
		mposition = 0;
		intValue();
	}

	public void getUserinfo(String paycoin) {
		this.user = bdpresenter.getUserInfo();
		this.paycoin = paycoin;
	}

	public void upDateUser() {
		Intent mIntent = new Intent("用户修改");
		getActivity().sendBroadcast(mIntent);
	}

	@Override
	public void paySucceedBack(int paycoin) {
		// Passes the paid amount to UserDao.updateCoinAll before broadcasting the user-change
		// action through the activity.
		userDao.updateCoinAll(paycoin);
		Intent mIntent = new Intent("用户修改");
		rbActivity.sendBroadcast(mIntent);
	}

	@Override
	public void payFailBack() {

	}
    @Override
    public void dialogShowLoading() {
        // commonUtil is created in onViewCreated, so both loading callbacks need the view to exist
        // first.
        commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
    }

    @Override
    public void dialogHideLoading() {
        commonUtil.getDialog_loading().setVisibility(View.GONE);
    }
	/**
	 * Payment begins by asking the presenter for the pay SMS settings.
	 */
	public void showPayDialog() {
		bdpresenter.getPaySmsSetting();
	}
	@Override
	public void getPayOrderFail() {
		T.showShort(getContext(), "获取订单号失败");
	}

	@Override
	public void payRequestBackFail() {

	}
}
