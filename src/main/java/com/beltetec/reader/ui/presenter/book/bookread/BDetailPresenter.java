/*
 * Drives a book detail screen. It loads chapter content through GetBDetail and charges coins
 * through UpdateCoin, and reports each outcome through the nested View interface. Each server
 * reply is a JSON "status" code, and the presenter maps each code to a different View call.
 * setView must be called before initialize, which throws if no view is set, and before any load or
 * purchase method. All of those methods dereference view, either directly or inside an
 * asynchronous callback.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;

import com.j256.ormlite.dao.ForeignCollection;
import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

import org.json.JSONObject;

public class BDetailPresenter extends Presenter {

	private Context context;
	private GetBDetail getbdtial;
	private UpdateCoin updateCoinInteractor;
	private UserDao userDao;
	private Navigator navigator;
	private BuyBookDao buyBookDao;
	private GetBookDir getbookdir;
	private JSONObject json;
	private PayRequest payRequestInteractor;
	private GetPaySmsSetting mPaySmsSettingInteractor;
	private PayGetAuthCode mPayGetAuthCodeInteractor;
	private PaySubmitAuthCode mPaySubmitAuthCodeInteractor;
	private  PaySucceed paySucceedInteractor;
	/**
	 * Created once in the constructor and kept for the life of the presenter. Being final, it
	 * cannot be swapped out.
	 */
	private final PaySmsRequest paySmsRequest;
	
	private int amount;

	/**
	 * This flag is shared across calls instead of being local, so each success callback in
	 * buyAllCharpter must reset it before scanning the user's purchases.
	 */
	private boolean haveAddBookDao = false;

	private BookDirDao bookDirDao;

	/**
	 * Stays null until setView runs. Nothing clears it afterwards.
	 */
	private View view;

	@Inject
	public BDetailPresenter(Context context, GetBDetail getbdtial,
			UpdateCoin updateCoinInteractor, UserDao userDao,
			Navigator navigator, BuyBookDao buyBookDao, BookDirDao bookDirDao,
			GetBookDir getbookdir,
			PayRequest payRequestInteractor, PaySucceed paySucceedInteractor,
			GetPaySmsSetting mPaySmsSettingInteractor,
			PayGetAuthCode mPayGetAuthCodeInteractor,
			PaySubmitAuthCode mPaySubmitAuthCodeInteractor) {
		this.getbdtial = getbdtial;
		this.navigator = navigator;
		this.updateCoinInteractor = updateCoinInteractor;
		this.userDao = userDao;
		this.context = context;
		this.buyBookDao = buyBookDao;
		this.bookDirDao = bookDirDao;
		this.getbookdir = getbookdir;
		this.payRequestInteractor = payRequestInteractor;
		this.paySucceedInteractor = paySucceedInteractor;
		this.mPaySmsSettingInteractor = mPaySmsSettingInteractor;
		this.mPayGetAuthCodeInteractor = mPayGetAuthCodeInteractor;
		paySmsRequest = new PaySmsRequest();
		this.mPaySubmitAuthCodeInteractor = mPaySubmitAuthCodeInteractor;
	}

	/**
	 * Rejecting null here lets the callbacks below call view methods without checking for null.
	 */
	public void setView(View view) {
		if (view == null) {
			throw new IllegalArgumentException("You can't set a null view");
		} else {
			this.view = view;
		}
	}

	/**
	 * Only checks that the view exists. Loading starts later, when loadBookContent is called.
	 */
	@Override
	public void initialize() {
		checkViewAlreadySetted();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	private void checkViewAlreadySetted() {
		if (this.view == null) {
			throw new IllegalArgumentException(
					"Remember to set a view for this presenter");
		}
	}

	/**
	 * Always returns true, because the content arrives later in the callback. The spinner is shown
	 * only if the view reports it is ready, but it is hidden on every reply. When status is not 0,
	 * nothing beyond hiding the spinner happens.
	 */
	public boolean loadBookContent(BdetialPage bdetialpage) {
		if (view.isReady()) {
			view.showLoading();
		}
		int bookid = bdetialpage.getBookid();
		int charpterid = bdetialpage.getChapter_ids();
		getbdtial.execute(new GetBDetail.Callback() {
			@Override
			public void onBookDetialLoaded(Bdetial btial) {
				view.hideLoading();
				if (btial.getStatus() == 0) {
					view.showContent(btial);
				}
			}

			@Override
			public void onConnectionError() {
				notifyConnectionError();
			}

		}, bookid, charpterid);

		return true;
	}

	public void enterLogin() {
		this.navigator.openLoginActivity();
	}

	public User getUserInfo() {
		User user = userDao.select();
		return user;
	}

	/**
	 * Buys the whole book. If the reply has status 0, it stores the new coin balance and marks the
	 * book fully bought in the user's purchase records. Statuses 5 and 6 and all other values each
	 * go to a different view method. This call passes the same fourth argument, "22", as
	 * buyCharpter does.
	 */
	public void buyAllCharpter(final User user, final String bookid,
			String chapterid) {

		updateCoinInteractor
				.execute(new UpdateCoin.Callback() {
					@Override
					public void onUpdateCoinSucceed(JSONObject ob) {
						view.hideViewLoading();
						if (ob.optInt("status") == 0) {
							user.setCoin(ob.optString("coin"));

							// Tracks whether this purchase updated an existing record
							haveAddBookDao = false;
							// Every record whose book id matches gets is_all set to 1 and is
							// saved. For example, with bookid "12" and records for books 5 and 12,
							// only record 12 changes and no new row is added. A bookid that is not
							// numeric makes parseInt throw inside the callback.
							ForeignCollection<BuyBook> buycollection = user
									.getDb_buy_books();
							for (BuyBook buybook : buycollection) {
								if (buybook.getBook_id() == Integer
										.parseInt(bookid)) {
									buybook.setIs_all(1);
									buyBookDao.add(buybook);
									haveAddBookDao = true;
								}
							}
							// A new record is created only when no existing record matched. Its
							// pids are null because the whole book is covered.
							if (!haveAddBookDao) {
								BuyBook buyBook = new BuyBook();
								buyBook.setIs_all(1);
								buyBook.setBook_id(Integer.parseInt(bookid));
								buyBook.setPids(null);
								buyBook.setUser(user);
								buyBookDao.add(buyBook);
							}
							// Saves the coin balance that was set earlier on this same user
							// object.
							userDao.update(user);
							view.updateCoinSucceed();
						} else if (ob.optInt("status") == 5) {
							view.enterPay();
						} else if (ob.optInt("status") == 6) {
							view.bookisFree();
						} else {
							view.havePay();
						}
					}

					@Override
					public void onConnectionError() {
						view.hideLoading();
						view.showConnectionErrorMessage();
					}
				}, bookid, chapterid, "22");
	}

	/**
	 * Asks how many coins the rest of the book costs, passing "46" as the fourth argument. On
	 * status 0 with coin "30", the view shows a dialog with "30". A coin value of 0, or one optInt
	 * cannot read as a number, means nothing is owed and havePay is called. Status 6 also calls
	 * havePay, and any other status only hides the loading indicator.
	 */
	public void getMoreCharpterCoin(String bookid, String chapterid) {
		updateCoinInteractor.execute(new UpdateCoin.Callback() {
			@Override
			public void onUpdateCoinSucceed(JSONObject ob) {
				view.hideViewLoading();
				switch (ob.optInt("status")) {
				case 0:
					if (ob.optInt("coin") == 0) {
						view.havePay();
					} else {
						view.showDialog(ob.optString("coin"));
					}
					break;
				case 6:
					view.havePay();
					break;
				}
			}

			@Override
			public void onConnectionError() {
				view.hideLoading();
				view.showConnectionErrorMessage();
			}
		}, bookid, chapterid, "46");
	}

	/**
	 * Buys one chapter, using the book id and pid taken from dir. Status 0 saves the new coin
	 * balance before moving to the chapter. Status 6 moves to the chapter without changing coins.
	 * Any other status only hides loading.
	 */
	public void buyCharpter(final Dir dir, final User user) {
		view.showLoading();
		updateCoinInteractor.execute(new UpdateCoin.Callback() {
			@Override
			public void onUpdateCoinSucceed(JSONObject ob) {
				view.hideLoading();
				if (ob.optInt("status") == 0) {
					user.setCoin(ob.optString("coin"));
					userDao.update(user);
					view.updateNextCoinSucceed(dir);
				} else if (ob.optInt("status") == 6) {

					view.updateNextCoinSucceed(dir);
				}
			}

			@Override
			public void onConnectionError() {
				view.hideLoading();
				view.showConnectionErrorMessage();
			}
		}, dir.getBookid(), dir.getPid(), "22");
	}

	public void getPaySmsSetting() {
		
	}

	/**
	 * Only result decides the outcome. A result of 0 reports success with an amount of 0, and any
	 * other value reports failure. The type and orderId arguments are not read here.
	 */
	public void payResult(int type, String orderId, int result) {
		if(result == 0){
			view.paySucceedBack(0);
		}else{
			view.payFailBack();
		}
	
	}

	/**
	 * Used by loadBookContent's error path to hide the spinner and then show the error message.
	 */
	private void notifyConnectionError() {
		this.view.hideLoading();
		this.view.showConnectionErrorMessage();
	}

	/**
	 * Implemented by the screen. The presenter calls these methods from its interactor callbacks.
	 */
	public interface View {
		void showLoading();

		void hideLoading();

		void enterPay();

		void showEmptyCase();

		void showContent(Bdetial bdtial);

		void updateNextCoinSucceed(Dir dir);

		void showDialog(String moreCoin);

		void havePay();

		void showConnectionErrorMessage();

		void updateCoinSucceed();

		void bookisFree();

		void showViewLoading();
		
		void hideViewLoading();

		/**
		 * Checked in loadBookContent before showing the loading indicator. A view that is not
		 * ready gets only hideLoading when the reply arrives.
		 */
		boolean isReady();
		
		void payRequestBackFail();
		
		void paySucceedBack(int amount);
		
		void payFailBack();
		
		void getPayOrderFail();
		
		void dialogShowLoading();

		void dialogHideLoading();
	}
}
