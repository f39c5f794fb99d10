/*
 * Lets the user buy items offered by the presenter, pick SMS, WeChat or Alipay as the channel, and
 * start a payment by tapping an item. setPayInfo splits the presenter's items into a third-party
 * list and an SMS list, and the channel click handlers point paymentList at one of them before
 * refreshing the adapter, which reads paymentList on every call. A tap records mPayment and AMOUNT
 * and asks the presenter for an order; payRequestBack logs an analytics event and calls the
 * billing SDK with the item's paycode, and the SDK result is reported to the presenter through
 * paySucceed. paySucceedBack then either asks the presenter to refresh the user or stores the new
 * coin balance and closes.
 */
package com.beltetec.reader.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.PaymentPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * 充值页面
 */

public class PaymentActivity extends BaseActivity implements PaymentPresenter.View {
    //广播过滤类型
    public static final String ACTION_OBTAIN_SMS = "自动填充验证码";
    /**
     * Extra key under which getLaunchIntent stores the Payment.
     */
    private static String EXTRA_PAYMENT = "payment";

    /**
     * presenter and userDao are filled in by PaymentActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    PaymentPresenter presenter;

    @Inject
    UserDao userDao;

    /**
     * Created in initContent; setPayInfo and the channel handlers call notifyDataSetChanged on it,
     * so they need initContent to have run.
     */
    private PayTypeAdapter mPayTypeAdapter;


    @InjectView(R.id.lv_pay)
    NoScrollListView lv_pay;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;

    //支付方式选中图片
    @InjectView(R.id.img_selected1)
    ImageView img_selected1;
    @InjectView(R.id.img_selected2)
    ImageView img_selected2;
    @InjectView(R.id.img_selected3)
    ImageView img_selected3;

    //充值类型
    @InjectView(R.id.tv_paytype)
    TextView tv_paytype;

    // 当前显示的充值列表
    private List<Payment> paymentList = new ArrayList<>();
    // 第三方支付列表
    private List<Payment> thirdPaymentList = new ArrayList<>();
    // 短信充值列表
    private List<Payment> smsPaymentList = new ArrayList<>();

    private int type;
    private int amount;
    private String orderId;
    private String mSmsOrderId;
    // 选中项的金额（分）
    private int AMOUNT;
    //充值类别 1:短信，2:微信，3：支付宝
    private int paytype = 2;
    /**
     * Bound in onResume to the loading dialog's root view; the countdown timer, countDownStart,
     * the loading-dialog methods and the SMS receiver all dereference it.
     */
    private ViewHolderDialog viewHolderDialog;
    private ViewHolderDialogAlert viewHolderDialogAlert;
    // 选中的充值项
    private Payment mPayment;
    /**
     * Stays null until onResume first shows the dialog, so the dialog is shown at most once per
     * activity instance.
     */
    private CommonUtil commonUtil;

    private final int AMOUNT_MONTH = 1500;
    private final int AMOUNT_SIX = 600;
    private final int AMOUNT_TWO = 200;
    private final int AMOUNT_YEAR = 11000;
    private final int AMOUNT_SEASON = 4000;
    private final int AMOUNT_MONTH_THRID = 1500;
    private final int AMOUNT_TEN = 1000;
    private final int AMOUNT_FIVE = 500;

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog opens only when the launch intent carries showDialog set to true; the
        // commonUtil null check keeps later resumes from opening it again.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("showDialog") && commonUtil ==null){
            commonUtil = new CommonUtil();
            // showDialog can throw JSONException; it is printed and viewHolderDialog is then left
            // unbound.
            try {
                commonUtil.showDialog(this);
                viewHolderDialog = new ViewHolderDialog(commonUtil.getDialog_loading().getRootView());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts down 90 seconds in 1-second ticks once countDownStart runs; while it runs, the
     * request button is hidden and the remaining seconds are shown in its place.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds gives whole seconds, e.g. 45300 ms
            // shows "45秒".
            viewHolderDialog.tvCountDown.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the request button and hides the countdown so the user can ask for a new
            // code.
            viewHolderDialog.btnObtainAuthCode.setVisibility(View.VISIBLE);
            viewHolderDialog.tvCountDown.setVisibility(View.GONE);
        }
    };

    public static Intent getLaunchIntent(Context activityContext, Payment payment) {
        final Intent intent = new Intent(activityContext, PaymentActivity.class);
        return intent.putExtra(EXTRA_PAYMENT, payment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);
        injectViews();

        // setView comes before initialize so the presenter has a view to report to; the adapter is
        // only created afterwards, in initContent.
        presenter.setView(this);
        presenter.initialize();
        initData();
        initContent();

    }

    private void initData() {
        tvTitle.setText("充值中心");
    }

    @OnClick(R.id.iv_back)
    void onFinishClicked(View view) {
        finish();
    }

    @Override
    protected List<Object> getModules() {
        final LinkedList<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    @Override
    public void setPayInfo(List<Payment> list) {
        thirdPaymentList = getThirdPaymentList(list);
        smsPaymentList = getSmsPaymentList(list);

        paymentList = thirdPaymentList;

        mPayTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the items whose sms flag is 1, in input order; an empty input gives an empty list.
     */
    public List<Payment> getSmsPaymentList(List<Payment> payments) {
        List<Payment> paymentList = new ArrayList<Payment>();
        for (Payment payment : payments) {
            if (payment.getSms() == 1) {
                paymentList.add(payment);
            }
        }
        return paymentList;
    }

    /**
     * Keeps every item except SMS items not priced 1500. Example: sms=1 with cny=1500 is kept,
     * sms=1 with cny=600 is dropped, sms=0 with cny=600 is kept.
     */
    public List<Payment> getThirdPaymentList(List<Payment> payments) {
        List<Payment> paymentList = new ArrayList<Payment>();
        for (Payment payment : payments) {
            if (payment.getSms() == 1 && payment.getCny() != 1500) {
                continue;
            } else {
                paymentList.add(payment);
            }
        }
        return paymentList;
    }

    private void selectPayValue(int position) {
        presenter.payRequest(type, amount);
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(this, "无网络连接");
    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, which is the case unless registerBoradcastReceiver ran; only that message is
        // swallowed, and any other IllegalArgumentException is rethrown.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    public void payRequestBack(String orderId) {
        Log.d("payrequestback", "amount=" + AMOUNT);
        switch (paytype) {
            case 1: //短信
                smsMobClickAgent(AMOUNT);
                callBillingSdk(orderId, mPayment.getPaycode(), PayTypeEnum.SMSPAY);
                break;
            case 2: //微信
                wechatMobClickAgent(AMOUNT);
                callBillingSdk(orderId, mPayment.getPaycode(), PayTypeEnum.WECHAT);
                break;
            case 3: //支付宝
                aliPayMobClickAgent(AMOUNT);
                callBillingSdk(orderId, mPayment.getPaycode(), PayTypeEnum.ALIPAY);
                break;
        }
    }

    private void callBillingSdk(final String orderId, String paypoint, PayTypeEnum paytype) {
        // Both outcomes show msg and report to the presenter with the same 10 that the tap passes
        // to payRequest, the order id and AMOUNT, with 0 for success and 1 for failure.
        BillingSDK.getInstance(this).pay(paypoint, orderId, new IPayCallBack() {
            @Override
            public void isSuccess(boolean isSuccess, String msg, PayTypeEnum payTypeEnum) {
                if (isSuccess) {
                    MobclickAgent.onEvent(PaymentActivity.this, "pay_success");
                    T.showShort(PaymentActivity.this, msg);
                    presenter.paySucceed(10, orderId, AMOUNT, 0);
                } else {
                    MobclickAgent.onEvent(PaymentActivity.this, "pay_failed");
                    T.showShort(PaymentActivity.this, msg);
                    presenter.paySucceed(10, orderId, AMOUNT, 1);
                }
            }
        }, paytype, false);

    }

    @Override
    public void paySucceedBack(int coin) {
        if (AMOUNT == 1500) {
            presenter.onUpdateUser();
        } else {
            userDao.updateCoinAll(coin);
            Intent mIntent = new Intent("用户修改");
            sendBroadcast(mIntent);
            finish();
        }

    }

    @Override
    public void countDownStart() {
        viewHolderDialog.btnObtainAuthCode.setVisibility(View.GONE);
        viewHolderDialog.tvCountDown.setVisibility(View.VISIBLE);
        timer.start();
    }

    @Override
    public void hideLoadingDialog() {
        viewHolderDialog.flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        viewHolderDialog.flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void upDateUserSuccessed(User user) {
        User saveUser = userDao.select();
        saveUser.setCoin(user.getCoin());
        saveUser.setVip(user.getVip());
        saveUser.setBaoyue(user.getBaoyue());
        saveUser.setDuedate(user.getDuedate());
        userDao.update(saveUser);
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
        finish();
    }

    @Override
    public void upDateUserFailed(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public boolean isNetWorkConnect() {
        return NetUtils.isConnected(this);
    }

    //选择短信支付
    @OnClick(R.id.rl_pay_sms)
    void smsPayOnclick(View view) {
        // Shows only the first check mark, sets paytype to 1 and swaps the adapter to the SMS
        // list, so the next tap pays by SMS.
        img_selected1.setVisibility(View.VISIBLE);
        img_selected2.setVisibility(View.GONE);
        img_selected3.setVisibility(View.GONE);
        tv_paytype.setText(getString(R.string.sms_pay_name));
        paytype = 1;
        //切换显示短信通道
        paymentList = smsPaymentList;
        mPayTypeAdapter.notifyDataSetChanged();
    }

    //选择微信支付
    @OnClick(R.id.rl_pay_wechat)
    void wechatPayOnclick(View view) {
        // Same pattern for WeChat: second check mark, paytype 2 and the third-party list, which
        // Alipay shares.
        img_selected1.setVisibility(View.GONE);
        img_selected2.setVisibility(View.VISIBLE);
        img_selected3.setVisibility(View.GONE);
        tv_paytype.setText(getString(R.string.wehat_pay_name));
        paytype = 2;
        paymentList = thirdPaymentList;
        mPayTypeAdapter.notifyDataSetChanged();
    }

    //选择支付宝支付
    @OnClick(R.id.rl_pay_alipay)
    void alpayPayOnclick(View view) {
        img_selected1.setVisibility(View.GONE);
        img_selected2.setVisibility(View.GONE);
        img_selected3.setVisibility(View.VISIBLE);
        tv_paytype.setText(getString(R.string.alipay_name));
        paytype = 3;
        paymentList = thirdPaymentList;
        mPayTypeAdapter.notifyDataSetChanged();
    }

    private void initContent() {
        mPayTypeAdapter = new PayTypeAdapter();
        lv_pay.setAdapter(mPayTypeAdapter);
        // A tap stores the chosen item and its cny as AMOUNT before payRequest, because
        // payRequestBack, the SDK callback and paySucceedBack all read them later.
        lv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPayment = paymentList.get(position);
                AMOUNT = paymentList.get(position).getCny();
                presenter.payRequest(10, AMOUNT);
            }
        });
    }

    /**
     * Reads the activity's paymentList on every call, so replacing that list and calling
     * notifyDataSetChanged is enough to change what the list shows. getItem and getItemId return
     * fixed values; the click listener indexes paymentList directly.
     */
    class PayTypeAdapter extends BaseAdapter {
        PayMentViewHolder mViewHolder;
        Payment payment;


        @Override
        public int getCount() {
            return paymentList.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // Reuses the holder stored in a recycled row's tag, so findViewById runs only when a
            // row is first inflated.
            mViewHolder = null;
            if (convertView == null) {
                mViewHolder = new PayMentViewHolder();
                convertView = View.inflate(PaymentActivity.this, R.layout.listview_item_pay, null);
                convertView.setTag(mViewHolder);
                mViewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
                mViewHolder.product = (TextView) convertView.findViewById(R.id.tv_name);
                mViewHolder.productDes = (TextView) convertView.findViewById(R.id.tv_desc);
            } else {
                mViewHolder = (PayMentViewHolder) convertView.getTag();
            }

            payment = paymentList.get(position);
            mViewHolder.product.setText(payment.getTitle());
            // cny is in fen and integer-divided, so 1500 shows as "￥ 15" and 1550 also shows as "￥
            // 15".
            mViewHolder.price.setText("￥ " + payment.getCny() / 100);

            // A missing or empty intro hides the description line; the explicit VISIBLE in the
            // else branch matters for recycled rows that were hidden before.
            if (TextUtils.isEmpty(payment.getIntro())) {
                mViewHolder.productDes.setVisibility(View.GONE);
            } else {
                mViewHolder.productDes.setVisibility(View.VISIBLE);
                mViewHolder.productDes.setText("(" + payment.getIntro() + ")");
            }

            return convertView;
        }
    }

    class PayMentViewHolder {
        TextView price;
        TextView product;
        TextView productDes;
    }


    /**
     * Fills the dialog's auth code field from the "vCode" extra when the ACTION_OBTAIN_SMS
     * broadcast arrives; it receives nothing until registerBoradcastReceiver has run.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_OBTAIN_SMS:
                    viewHolderDialog.etAuthCode.setText(intent.getExtras().getString("vCode"));
                    break;
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_OBTAIN_SMS);
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Holds the loading dialog's views; the constructor binds them from the given root through
     * PaymentActivity$ViewHolderDialog$$ViewInjector.
     */
    static class ViewHolderDialog {

        @InjectView(R.id.btn_submit)
        Button btnSubmit;
        @InjectView(R.id.tv_rmb)
        TextView tvRmb;
        @InjectView(R.id.tv_coin)
        TextView tvCoin;
        @InjectView(R.id.et_phone_number)
        FormEditText etPhoneNumber;
        @InjectView(R.id.et_auth_code)
        FormEditText etAuthCode;
        @InjectView(R.id.fl_loading)
        FrameLayout flLoading;
        @InjectView(R.id.tv_count_down)
        TextView tvCountDown;
        @InjectView(R.id.btn_obtain_auth_code)
        Button btnObtainAuthCode;

        ViewHolderDialog(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Binds the rmb and coin labels of an alert view through
     * PaymentActivity$ViewHolderDialogAlert$$ViewInjector.
     */
    static class ViewHolderDialogAlert {

        @InjectView(R.id.tv_rmb)
        TextView tvRmb;
        @InjectView(R.id.tv_coin)
        TextView tvCoin;

        ViewHolderDialogAlert(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void payBackSucceed() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        presenter.paySucceed(type, orderId, amount, 0);
    }

    private void payBackFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the SMS amount in fen to an analytics event name, e.g. 600 gives "6_click_count";
     * amounts with no case send no event.
     */
    private void smsMobClickAgent(int amount) {
        switch (amount) {
            case 200:
                MobclickAgent.onEvent(this, "2_click_count");
                break;
            case 600:
                MobclickAgent.onEvent(this, "6_click_count");
                break;
            case 1500:
                MobclickAgent.onEvent(this, "vip_15_click_count");
                break;
        }
    }

    /**
     * WeChat version covering 500, 1000, 1500, 4000 and 11000 fen; any other amount sends nothing.
     */
    private void wechatMobClickAgent(int amount){
        switch (amount) {
            case 500:
                MobclickAgent.onEvent(this, "5_click_count");
                break;
            case 1000:
                MobclickAgent.onEvent(this, "10_click_count");
                break;
            case 1500:
                MobclickAgent.onEvent(this, "weixin_15_click_count");
                break;
            case 4000:
                MobclickAgent.onEvent(this, "quarter_click_count");
                break;
            case 11000:
                MobclickAgent.onEvent(this, "year_click_count");
                break;
        }
    }

    /**
     * Alipay version with the same five amounts as WeChat but its own event names.
     */
    private void aliPayMobClickAgent(int amount){
        switch (amount) {
            case 500:
                MobclickAgent.onEvent(this, "zfb_5_click_count");
                break;
            case 1000:
                MobclickAgent.onEvent(this, "zfb_10_click_count");
                break;
            case 1500:
                MobclickAgent.onEvent(this, "zfb_vip_15_click_count");
                break;
            case 4000:
                MobclickAgent.onEvent(this, "zfb_quarter_click_count");
                break;
            case 11000:
                MobclickAgent.onEvent(this, "zfb_year_click_count");
                break;
        }
    }


}
