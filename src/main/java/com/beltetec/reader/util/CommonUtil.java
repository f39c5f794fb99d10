/*
 * Builds and drives a payment dialog whose content comes from a JSON config stored in Setting, and
 * forwards its button clicks to a caller-supplied PayOnclickListener. showDialog must run first:
 * it inflates the dialog and stores its views in fields, which the getters, setDialogSecondView,
 * the back-press handler and the countdown timer all use. The timer counts down the wait for an
 * auth code and then swaps the countdown text back to the request button. formatDescription is a
 * standalone static text helper.
 */
package com.beltetec.reader.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.zy.bb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

	

	/**
	 * Pay type read from the config in showDialog and handed to PayOnclickListener.pay.
	 */
	private int type ;
	/**
	 * Divided by 100 with integer division in setDialogSecondView.
	 */
	private int sAmt = 0;//支付金额
	private Button btn_obtain_auth_code;
	private TextView tv_count_down;
	private RelativeLayout dialog_SecondView;
	private FormEditText etPhoneNumber, et_auth_code;
	private FrameLayout dialog_loading;
	public PayOnclickListener payOnclickListener;
	private String TAG = "CommonUtil";
	private TextView secondView_tv_rmb;

	public void setsAmt(int sAmt) {
		this.sAmt = sAmt;
	}

	public FrameLayout getDialog_loading() {
		return dialog_loading;
	}

	public Button getBtn_obtain_auth_code() {
		return btn_obtain_auth_code;
	}

	public TextView getTv_count_down() {
		return tv_count_down;
	}

	public RelativeLayout getDialog_SecondView() {
		return dialog_SecondView;
	}

	public FormEditText getEtPhoneNumber() {
		return etPhoneNumber;
	}

	public FormEditText getEt_auth_code() {
		return et_auth_code;
	}

	/**
	 * 显示支付弹框 paytype
	 * 
	 * @throws JSONException
	 */
	public void showDialog(final Context context) throws JSONException {
		// Each getString or getInt throws JSONException when its key is missing, so the config
		// must hold title, desc, imgurl and payType; desc must be present although its value is
		// not used.
		SettingDao settingDao = new SettingDao(context);
		Setting setting = settingDao.select();
		String json = setting.getByconfig();
		JSONObject jsonObject = new JSONObject(json);
		String title = jsonObject.getString("title");
		jsonObject.getString("desc");
		String imgurl = jsonObject.getString("imgurl");
		type = jsonObject.getInt("payType");

		Log.e(TAG,""+type);
		// Every call inflates a fresh view tree and overwrites the stored view fields, so the
		// getters return the views of the most recent dialog.
		final View dialogView = View.inflate(context, R.layout.dialog_pay_full, null);// inflate视图
		dialog_SecondView = (RelativeLayout) dialogView.findViewById(R.id.dialog_sms);
		dialog_loading = (FrameLayout) dialogView.findViewById(R.id.fl_loading);
		etPhoneNumber = (FormEditText) dialogView.findViewById(R.id.et_phone_number);
		et_auth_code = (FormEditText) dialogView.findViewById(R.id.et_auth_code);

		ViewHolder holder = new ViewHolder(dialogView);// 构建viewholder

		TextView  pay_full_tv_title = (TextView) dialogView.findViewById(R.id.tv_pay_full_tv_title);
		ImageView pay_full_iv_introduce = (ImageView) dialogView.findViewById(R.id.pay_full_iv_introduce);
		btn_obtain_auth_code = (Button) dialogView.findViewById(R.id.btn_obtain_auth_code);
		tv_count_down = (TextView) dialogView.findViewById(R.id.tv_count_down);
		secondView_tv_rmb = (TextView) dialog_SecondView.findViewById(R.id.tv_rmb);// 支付金额

		pay_full_tv_title.setText(title);// 填充显示数据
		Picasso.with(context).load(imgurl).into(pay_full_iv_introduce);

		// Clicks are dispatched by view id; each listener call is skipped while no
		// PayOnclickListener has been set.
		com.orhanobut.dialogplus.DialogUtils.showDelBackDialog(context, holder, new OnClickListener() {
			@Override
			public void onClick(DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.pay_full_cancle_iv:// 关闭
					dialog.dismiss();
					if (payOnclickListener != null) {
						payOnclickListener.cancle();
					}
					break;
				case R.id.pay_ib_pay:// 充值


					if (payOnclickListener != null) {
						// Pay is forwarded only when a network connection exists; the dialog is
						// not dismissed here in either case, so the listener decides when to close
						// it.
						if(NetUtils.isConnected(context)){
						payOnclickListener.pay(type,dialog);
						}else{
							T.showShort(context, "无网络连接");
						}
					}
					break;
				case R.id.pay_ib_wait_pay://等等再说
					dialog.dismiss();

					if (payOnclickListener != null) {
						payOnclickListener.cancle();
					}
					break;
				case R.id.iv_close://关闭二次弹框，回到最初界面。
					dialog.dismiss();
					// Dismisses the dialog and hides the SMS panel, the same as a back press.
					dialog_SecondView.setVisibility(View.GONE);
					break;
				case R.id.btn_obtain_auth_code:// 获取验证码
					if (payOnclickListener != null) {
						payOnclickListener.getVetifyCode();
					}
					
					break;
				case R.id.btn_submit:
					if (payOnclickListener != null) {
						payOnclickListener.submitResult();
					}
					break;
				default:
					break;
				}
			}
		}, DialogPlus.Gravity.CENTER, backPressListener);
	}

	/**
	 * 返回按钮
	 */
	OnBackPressListener backPressListener = new OnBackPressListener() {
		@Override
		public void onBackPressed(DialogPlus dialogPlus) {
			// Relies on dialog_SecondView having been set by showDialog.
			dialogPlus.dismiss();
			dialog_SecondView.setVisibility(View.GONE);
		}
	};

	public interface PayOnclickListener {
		// 支付
		void pay(int payType,DialogPlus dialog);

		// 取消
		void cancle();

		// 获取验证码
		void getVetifyCode();

		// 提交验证码
		void submitResult();

	}

	public void setPayOnclickListener(PayOnclickListener payOnclickListener) {
		this.payOnclickListener = payOnclickListener;
	}

	public interface HpaySdkListener {
		void payResult(int i);
	}

	public void setDialogSecondView() {
		// Integer division truncates, so an amount of 1250 shows as "12元"; secondView_tv_rmb is
		// set in showDialog, which must run first.
		String sAmts = sAmt / 100 + "";
		secondView_tv_rmb.setText(sAmts + "元");
	}

	/**
	 * 去掉两个【】之间的内容
	 * 
	 * @param desc
	 * @return
	 */
	public static String formatDescription(String desc) {
		// Null or empty input is returned unchanged; any exception is swallowed and the text as
		// processed so far is returned.
		try {
			if (!TextUtils.isEmpty(desc)) {
				Log.d("formatDescription", "desc1 = " + desc);
				// 先去空格
				desc = desc.replace("　", "").replace(" ", "");
				// 再去【】中间的
				desc = desc.replaceAll("【[^】]*】", "").replace("【", "").replace("】", "");
				Log.d("formatDescription", "desc2 = " + desc);
			}
		} catch (Exception e) {

		}
		return desc;
	}

	/**
	 * Counts down 90 seconds in one-second ticks, showing the remaining whole seconds such as
	 * "45秒"; it is not started here, and onTick reads tv_count_down, so it is started only after
	 * showDialog.
	 */
	public CountDownTimer timer = new CountDownTimer(90000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			tv_count_down.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the request button takes the place of the countdown text.
			if (tv_count_down != null && getBtn_obtain_auth_code() != null) {
				tv_count_down.setVisibility(View.GONE);
				btn_obtain_auth_code.setVisibility(View.VISIBLE);
			}
		}
	};
}
