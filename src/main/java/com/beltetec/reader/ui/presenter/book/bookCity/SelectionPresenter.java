/*
 * Drives the book-city selection screen: it loads the selection page, routes item, class, poster
 * and notice taps to the Navigator, and runs a two-step payment. setView must be called before
 * initialize, and every later call assumes a non-null view. Page results come back through
 * GetSelectPage callbacks that check isReady before touching the view. Payment starts with
 * payRequest, which stores the returned order id, and finishes with payResult.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.select.Module;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * As a singleton, every screen shares this instance, and each setView call replaces the previous
 * view.
 */
@Singleton
public class SelectionPresenter extends Presenter{
	private GetSelectPage getPageInteractor;
	private Navigator navigator;
	private View view;
	private CacheDao cacheDao;
	private UserDao userDao;
    private GetPaySmsSetting mPaySmsSettingInteractor;
    private PayRequest payRequestInteractor;
    private PaySucceed paySucceedInteractor;

    /**
     * Filled from a successful payRequest response; payResult uses its own orderId parameter, not
     * this field.
     */
    private String orderId;

    private JSONObject json;

    /**
     * Matched against Poster.getAction_id() and against the parsed actionId in onNotifyClicked.
     */
    private static final int ACT_TYPE_URL = 1;
    private static final int ACT_TYPE_BOOK = 2;
    private static final int ACT_TYPE_EVENT = 3;
    private static final int ACT_GOTO_CHARGE = 4;

    public PaySmsRequest paySmsRequest;
	
	@Inject
	public SelectionPresenter(GetSelectPage getPageInteractor, Navigator navigator, 
			CacheDao cacheDao, UserDao userDao, GetPaySmsSetting mPaySmsSettingInteractor,
            PayRequest payRequestInteractor, PaySucceed paySucceedInteractor) {
		this.getPageInteractor = getPageInteractor;
		this.navigator = navigator;
		this.cacheDao = cacheDao;
		this.userDao = userDao;
        this.mPaySmsSettingInteractor = mPaySmsSettingInteractor;
        this.paySmsRequest = new PaySmsRequest();
        this.payRequestInteractor = payRequestInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
	}
	
	/**
	 * Rejects null so that initialize and the callbacks can call the view without checks.
	 */
	public void setView(View view){
		if(view == null)
			throw new IllegalArgumentException("You can't set a null view");
		
		this.view = view;
	}
	
	@Override
	public void initialize() {
		// Must come first because loadPage calls view.isReady() straight away.
		checkViewAlreadySetted();
		loadPage();
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}
	
	private void checkViewAlreadySetted(){
		if(view == null)
			throw new IllegalArgumentException("Remember to set a view for this presenter");
	}
	
	private void loadPage() {
		if (view.isReady())
			view.showLoading();

		getPageInteractor.execute(new GetSelectPage.Callback() {
            @Override
            public void onSelectPageLoaded(SelectPage selectPage) {
                // Only status 0 counts as success; any other status is shown the same way as a
                // network failure.
                if (selectPage.getStatus() == 0){
                    showPage(selectPage);
                } else {
                    notifyConnectionError();
                }
            }

			@Override
			public void onConnectionError(VolleyError volleyError) {
                // For a DataError with code 100, the message is shown and login opens, then the
                // code still falls through to notifyConnectionError, so the error message also
                // appears.
                if (volleyError instanceof DataError){
                    DataError dataError = (DataError) volleyError;
                    // error code 100 sends the user back to the login screen
                    if (dataError.getErrorCode() == 100){
                        view.showPrompt(dataError.getErrorMsg());
                        navigator.openLoginActivity();
                    }
                }
				notifyConnectionError();
			}
		});
	}
	
	private void notifyConnectionError() {
		if (view.isReady()){
			view.hideLoading();
			view.showConnectionErrorMessage();
		}
	}
	
	private void showPage(SelectPage page) {
		if (view.isReady()){
			view.showPage(page);
			view.hideLoading();
		}
	}
	
	public void onItemClicked(String bookId){
		navigator.openBookDetail(bookId);
	}
	
	public void onClassClicked(Module module){
		// The module's type id and title become the book list's filter, with 2 as the third
		// BookType argument.
		navigator.openBooklist(new BookType(module.getType_id(), module.getTitle(), 2));
	}

    public void onPosterItemClicked(Poster poster){
        // Ids outside 1 to 5 match no case and do nothing; for 5, the poster's action string
        // serves as the BookType id, with an empty title.
        switch (poster.getAction_id()){
            case ACT_TYPE_URL:
                navigator.openActivityHtml(poster.getAction());
                break;
            case ACT_TYPE_BOOK:
                navigator.openBookDetail(poster.getAction());
                break;
            case ACT_TYPE_EVENT:
                navigator.openEvent(poster.getAction());
                break;
            case ACT_GOTO_CHARGE:
                navigator.openActivity(PayActivity.class);
                break;
            case 5:
                BookType bookType = new BookType(poster.getAction(), "", 2);
                navigator.openBooklist(bookType);
                break;
        }
    }

    public void onNotifyClicked(String actionId){
        // A null user sends the caller to login; otherwise Integer.valueOf throws
        // NumberFormatException for a null or non-numeric id. For example, "4" starts the payment
        // SDK, while "3" does nothing.
        if (userDao.select() != null){
            switch (Integer.valueOf(actionId)){
                case ACT_GOTO_CHARGE:
                    view.initUpaymentSdk();
                    break;

            }
        } else{
            navigator.openLoginActivity();
        }
    }

    public void getPaySmsSetting(){
    }

    private int amount;
    private int payType;

    /**
     * Uses the dialog's loading indicator rather than the page's, and passes type and payType to
     * the interactor.
     */
    public void payRequest(int type, int payType){
        this.payType = payType;
        view.dialogShowLoading();
        payRequestInteractor.execute(new PayRequest.Callback() {
            @Override
            public void onCallback(JSONObject orderRe) {
                view.dialogHideLoading();
                // optInt returns 0 when "status" is missing, so such a response counts as success,
                // and optString then yields "" for a missing "orderid".
                if (orderRe.optInt("status") == 0) {
                    orderId = orderRe.optString("orderid");
                    view.getPayOrderSuccess(orderId);
                } else{
                    view.getPayOrderFail();
                }
            }

            @Override
            public void onConnectionError() {
                view.dialogHideLoading();
                // notifyConnectionError also hides the page loading and shows the error, but only
                // when the view is ready.
                notifyConnectionError();
            }
        }, type, payType);

    }

    public void payResult(int type, String orderId, int result){
        // Unlike payRequest, this uses the page's loading indicator, and it sends the amount field
        // along with the order id and result.
        view.showLoading();
        paySucceedInteractor.execute(new PaySucceed.Callback() {

            @Override
            public void onCallback(JSONObject orderRe) {
                view.hideLoading();
                if (orderRe.optInt("status") == 0){
                    // A missing "coin" key is reported as 0 coins.
                    view.paySucceedBack(orderRe.optInt("coin"));
                } else{
                    view.payFailBack();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                notifyConnectionError();
            }
        }, type, orderId, amount, result);
    }
	
	/**
	 * Callbacks the screen implements; isReady gates the page-loading and error updates, while the
	 * payment callbacks call the view without that check.
	 */
	public interface View{
		void showPrompt(String message);

		void showLoading();

		void hideLoading();

		void showConnectionErrorMessage();
		
		void showPage(SelectPage page);
		
		boolean isReady();
		
        void getPaySettingSuccess(int amount);
        void getPaySettingFail();

        void initUpaymentSdk();
        void payRequestBack(String phone, String text);
        void payRequestBackFail();

        void getPayOrderSuccess(String orderId);
        void getPayOrderFail();

        void paySucceedBack(int coin);
        void payFailBack();

        void dialogHideLoading();
        void dialogShowLoading();

        /**
         * The presenter calls the String overload of getPayOrderSuccess, never this no-argument
         * one.
         */
        void getPayOrderSuccess();
    }

}
