package com.beltetec.reader.ui.presenter.user;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.PaymentDao;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 充值中心的Presenter
 *
 * The pay list is the one the launch settings stored (PaymentDao). A purchase is an order from the
 * server (funid 7), then the billing SDK (run by the view), then the result report (funid 8);
 * coins and VIP change only as the server's replies say.
 */
public class PaymentPresenter extends Presenter {

    private PayRequest payRequestInteractor;
    private PaySucceed paySucceedInteractor;
    private UpdateUser updateUserInteractor;
    private PaymentDao paymentDao;
    private MainThread mainThread;
    private View view;

    public interface View {
        void setPayInfo(List<Payment> list);

        void hideLoading();

        void showLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void payRequestBack(String orderId);

        void paySucceedBack(int coin);

        void countDownStart();

        void hideLoadingDialog();

        void showLoadingDialog();

        void upDateUserSuccessed(User user);

        void upDateUserFailed(String msg);

        boolean isNetWorkConnect();
    }

    @Inject
    public PaymentPresenter(PayRequest payRequestInteractor, PaySucceed paySucceedInteractor,
                            UpdateUser updateUserInteractor, PaymentDao paymentDao, MainThread mainThread) {
        this.payRequestInteractor = payRequestInteractor;
        this.paySucceedInteractor = paySucceedInteractor;
        this.updateUserInteractor = updateUserInteractor;
        this.paymentDao = paymentDao;
        this.mainThread = mainThread;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    /**
     * Shows the stored pay list, which is empty until the launch settings (funid 9) have been saved.
     * It is posted to the main thread, so it reaches the view after the screen has finished setting
     * itself up (PaymentActivity builds its list adapter after calling initialize).
     */
    @Override
    public void initialize() {
        checkViewAlreadySetted();
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                List<Payment> payments = paymentDao.selectAll();
                view.setPayInfo(payments);
                if (payments.isEmpty()) {
                    view.showEmptyCase();
                }
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * 下单 (funid 7). Status 0 with an order id hands the id to the view, which then runs the
     * billing SDK; any other reply ends here.
     */
    public void payRequest(int type, int amount) {
        if (!view.isNetWorkConnect()) {
            view.showConnectionErrorMessage();
            return;
        }
        view.showLoading();
        payRequestInteractor.execute(new PayRequest.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                view.hideLoading();
                String orderId = jsonObject.optString("orderid");
                if (jsonObject.optInt("status") == 0 && !TextUtils.isEmpty(orderId)) {
                    view.payRequestBack(orderId);
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, type, amount);
    }

    /**
     * 支付结果上报 (funid 8). result is 0 when the billing SDK reported the payment made and 1
     * otherwise. Only the server's status 0 reply reaches the view, with the coin balance it gives.
     */
    public void paySucceed(int type, String orderId, int amount, int result) {
        view.showLoading();
        paySucceedInteractor.execute(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                view.hideLoading();
                if (jsonObject.optInt("status") == 0) {
                    view.paySucceedBack(jsonObject.optInt("coin"));
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, type, orderId, amount, result);
    }

    /** 刷新用户信息 (funid 15): the server's coins and VIP state after a monthly purchase. */
    public void onUpdateUser() {
        view.showLoading();
        updateUserInteractor.execute(new UpdateUser.Callback() {
            @Override
            public void onUpdateUserSucceed(User user) {
                view.hideLoading();
                view.upDateUserSuccessed(user);
            }

            @Override
            public void onConnectionError(VolleyError error) {
                view.hideLoading();
                String msg = error instanceof DataError ? ((DataError) error).getErrorMsg() : error.getMessage();
                view.upDateUserFailed(msg);
            }
        });
    }

    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    private void notifyConnectionError() {
        this.view.hideLoading();
        this.view.showConnectionErrorMessage();
        this.view.showEmptyCase();
    }
}
