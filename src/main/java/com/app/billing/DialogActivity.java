/*
 * Shows a payment form inside an AlertDialog that sits over an invisible activity, building the
 * form entirely in code for the PayChannel carried in the launching Intent. launch packs the
 * channel and an optional order list into extras. onCreate reads them, creates the dialog once,
 * and picks a view builder for the channel. It then installs the built view at the size held in
 * layoutWidth and layoutHeight, which the builders set from the display or from a background
 * bitmap. Static helpers let separate listener classes reach back into the instance to swap in a
 * paying view, open the operator dropdown, or cancel through BillingSDK.
 */
package com.app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.billing.enums.PayTypeEnum;
import com.app.billing.util.AppLog;
import com.app.billing.util.ScreenUtil;
import com.app.billing.util.SelectorUtil;
import com.app.billing.util.SharedPrefUtil;
import com.app.billing.util.StringResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Suppresses lint's API-level check for the whole class, which covers calls such as
 * View.setBackground and View.setAlpha used by the builders below.
 */
@SuppressLint("NewApi")
public class DialogActivity extends Activity {

	/**
	 * Dialog content size in pixels. The SMS and VC branches set it from display metrics and
	 * createShenzhouView sets it from its background bitmap. addCardPanel and the final
	 * setContentView read it, so it must be assigned before either runs.
	 */
	private int layoutWidth, layoutHeight;
	
	/**
	 * Replaced on every onCreate, so it always refers to the most recently created instance.
	 */
	public static DialogDismisser paymentHelper;

	/**
	 * Created once in onCreate while still null. cancelPay dismisses it, which fires the dismiss
	 * listener attached at creation.
	 */
	public Dialog dialog;
	/**
	 * Copied from the Intent extra in onCreate before the view for that channel is built.
	 */
	PayChannel payType;
	/**
	 * Filled with three entries in createShenzhouView before the dropdown list and its adapter are
	 * created.
	 */
	ArrayList<String> operatorNames;
	/**
	 * Built lazily by showOperatorPopup and set back to null by clearOperatorPopup, so the next
	 * open builds a fresh popup.
	 */
	PopupWindow operatorPopup;
	/**
	 * The text box showing the chosen operator. It also anchors the popup and supplies the popup's
	 * width.
	 */
	TextView operatorView;
	EditText cardNoInput, cardPwdInput;
	ListView operatorList;
	/**
	 * Extra keys shared by launch, which writes them, and onCreate, which reads them.
	 */
	public static String dialogTypeKey = "dialog.type";
	public static String dialogMsgKey = "dialog.msg";
	static String logTag = "DialogActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because the framework rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		paymentHelper = new DialogDismisser(this);

		// Set before any builder calls StringResources.getInstance().getString, since those
		// lookups run during view construction below.
		StringResources.context = this;
		
		//隐藏activity，使其成为全透明效果。
		Window window = getWindow();
		// Alpha 0 applies only to this activity's own window. The AlertDialog gets a separate
		// window, so the form stays visible while everything behind it does not.
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.alpha = 0f;
		window.setAttributes(wlp);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// An empty transparent view gives the activity content without drawing anything.
		View v = new View(this);
		v.setBackgroundColor(Color.TRANSPARENT);
		setContentView(v);

		Intent activityObj = getIntent();
		// Read into a local first; it is copied into the payType field just before the switch.
		PayChannel payType = (PayChannel) activityObj.getSerializableExtra(dialogTypeKey);
		// Only the first element of the list is read, as a Map whose keys name, price and
		// payamount feed the SMS and VC forms. With no list extra, body stays null.
		List msg = (List) activityObj.getSerializableExtra(dialogMsgKey);
		Map body = null;
		if(msg != null)
			body = (Map) msg.get(0);
		
		// The field starts null, so the first onCreate builds the dialog with its cancel listener.
		// Setting the listener on the builder means the created dialog carries it.
		if(dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setOnCancelListener(new DialogCancelListener(this));
			dialog = builder.create();
			dialog.setOnDismissListener(new DismissFinishListener(this));
		}

		View loadingV = null;
		this.payType = payType;
		switch(payType) {
		case SHENZHOUFU:
			loadingV = createShenzhouView();
			break;
		case SMSPAY:
			final int swidth = getResources().getDisplayMetrics().widthPixels;
			final int sheight = getResources().getDisplayMetrics().heightPixels;
			// Integer division on each part: a 1080x1920 screen gives 540 + 360 = 900 wide and
			// 1920 / 2 = 960 high.
			layoutWidth = swidth / 2 + swidth / 3;
			layoutHeight = (int) (sheight / 2f);
			LinearLayout smsPayPanel = new LinearLayout(this);
			smsPayPanel.setOrientation(LinearLayout.VERTICAL);
			// One eighth of the dialog height, e.g. 960 / 8 = 120. It is used for the header bar
			// and for every field height.
			int smsLabelHeight = layoutHeight / 8;
			// The header bar carries a PayTypeConfirmAction tagged SMSPAY in its listener field.
			BackButtonView payButton = createPayButton("短信支付", layoutWidth, smsLabelHeight, PayTypeEnum.SMSPAY);
			smsPayPanel.addView(payButton);
			// addCardPanel appends a holder below the header and returns the inner vertical panel,
			// which receives all the form rows.
			LinearLayout smsPayCardPanel = addCardPanel(smsLabelHeight, smsPayPanel);
			
			// Rows have zero height, so the 0.8 and 1 weights share the card panel's height among
			// them in that ratio.
			LinearLayout smsGoodsRow = createRow(0.8f);
			// Label and value widths split 1.4 : 1, so the label takes about 58 percent of the
			// row.
			smsGoodsRow.addView(createFormField(false, smsLabelHeight, 1.4f, "您将购买：", TextView.class, Color.BLACK));
			smsGoodsRow.addView(createFormField(false, smsLabelHeight, 1f, (String)body.get("name"), TextView.class, Color.parseColor("#ff7f00")));

			LinearLayout smsPayRow = createRow(0.8f);
			smsPayRow.addView(createFormField(false, smsLabelHeight, 1.4f, "金　　额：", TextView.class, Color.BLACK));
			// price is a whole-cent string, so "1500" is shown as "15.00".
			smsPayRow.addView(createFormField(false, smsLabelHeight, 1f, formatAmount((String)body.get("price")), TextView.class, Color.parseColor("#ff7f00")));

			LinearLayout payConfirmRow = createRow(1f);
			// The cast matches the branch createFormField takes for PayConfirmButton. That branch
			// does not apply the text or colour arguments.
			PayConfirmButton sureButton = (PayConfirmButton)createFormField(false, smsLabelHeight, 1f, "确认支付", PayConfirmButton.class, Color.WHITE);
			payConfirmRow.addView(sureButton);

			smsPayCardPanel.addView(smsGoodsRow);
			smsPayCardPanel.addView(smsPayRow);
			smsPayCardPanel.addView(payConfirmRow);

			sureButton.setOnClickListener(new SmsPayClickListener(this, sureButton));

			loadingV = smsPayPanel;
			break;
		case BANKCARD:
			loadingV = createBankCardView();
			break;
		case VCPAY:
			// Same sizing as the SMS branch: width w/2 + w/3 and height h/2, with the label height
			// one eighth of that.
			final int width = getResources().getDisplayMetrics().widthPixels;
			final int height = getResources().getDisplayMetrics().heightPixels;
			layoutWidth = width / 2 + width / 3;
			layoutHeight = (int) (height / 2f);
			LinearLayout specialPanel = new LinearLayout(this);
			specialPanel.setOrientation(LinearLayout.VERTICAL);
			int vcLabelHeight = layoutHeight / 8;
			BackButtonView vcBackButton = createPayButton("验证码支付", layoutWidth, vcLabelHeight, PayTypeEnum.VCPAY);
			specialPanel.addView(vcBackButton);
			LinearLayout vcPayCardPanel = addCardPanel(vcLabelHeight, specialPanel);
			
			LinearLayout headerRow = createRow(0.8f);
			headerRow.addView(createFormField(false, vcLabelHeight, 1.4f, "您将购买：", TextView.class, Color.BLACK));
			headerRow.addView(createFormField(false, vcLabelHeight, 1f, (String)body.get("name"), TextView.class, Color.parseColor("#ff7f00")));


			LinearLayout payRow = createRow(0.8f);
			payRow.addView(createFormField(false, vcLabelHeight, 1.4f, "金　　额：", TextView.class, Color.BLACK));
			// The VC form reads the amount from payamount rather than price.
			payRow.addView(createFormField(false, vcLabelHeight, 1f, formatAmount((String)body.get("payamount")), TextView.class, Color.parseColor("#ff7f00")));

			LinearLayout vcPhoneNumRow = createRow(1f);
			// Passing done as false makes createFormField prefill the saved userPhoneNo when one
			// exists.
			EditText phoneNumberInput = (EditText)createFormField(false, vcLabelHeight, 1.4f, "请输入手机号", EditText.class, Color.BLACK);
			vcPhoneNumRow.addView(phoneNumberInput);
			CountdownView sendcodeButton = (CountdownView)createFormField(false, vcLabelHeight, 1f, "获取验证码", CountdownView.class, Color.WHITE);
			vcPhoneNumRow.addView(sendcodeButton);

			LinearLayout vcCodeRow = createRow(1f);
			// Passing done as true skips the prefill. The field still gets the numeric input type
			// and the 11-character limit.
			EditText vcCodeInput = (EditText)createFormField(true, vcLabelHeight, 1.4f, "请输入验证号", EditText.class, Color.BLACK);
			vcCodeRow.addView(vcCodeInput);
			// An empty label fills the second slot so the code input keeps the same 1.4 : 1 width
			// as the phone input above it.
			vcCodeRow.addView(createFormField(false, vcLabelHeight, 1f, "", TextView.class, Color.BLACK));

			LinearLayout vcPayConfirmRow = createRow(1f);
			PayConfirmButton vcSureButton = (PayConfirmButton)createFormField(false, vcLabelHeight, 1f, "确认支付", PayConfirmButton.class, Color.WHITE);
			vcPayConfirmRow.addView(vcSureButton);

			vcPayCardPanel.addView(headerRow);
			vcPayCardPanel.addView(payRow);
			vcPayCardPanel.addView(vcPhoneNumRow);
			vcPayCardPanel.addView(vcCodeRow);
			vcPayCardPanel.addView(vcPayConfirmRow);

			// Taps go to PhoneSubmitClickListener. The SendCodeAction stored in the view's
			// listener field also holds the code input it works with.
			sendcodeButton.setOnClickListener(new PhoneSubmitClickListener(this, phoneNumberInput, sendcodeButton));
			sendcodeButton.listener = new SendCodeAction(this, phoneNumberInput, sendcodeButton, vcCodeInput);
			vcSureButton.setOnClickListener(new VcCodeSubmitListener(this, vcCodeInput));

			loadingV = specialPanel;
			break;
		default: break;
		}

		// Nothing is shown for channels whose branch builds no view, and a dialog already on
		// screen is left as it is.
		if(loadingV != null) {
			if(!dialog.isShowing()) {
				// AlertDialog installs its own layout when first shown, so the custom view is set
				// after show() in order to replace it.
				dialog.show();
				// AlertDialog sets these flags when it holds no text editor of its own. Clearing
				// them lets the form's EditTexts take focus and raise the keyboard.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				WindowManager wm= getWindowManager();
				wm.getDefaultDisplay();
				// The content takes the size chosen by the branch, e.g. 900x960 for the SMS form
				// on a 1080x1920 screen.
				dialog.setContentView(loadingV,new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
				// A touch outside cancels the dialog, which runs DialogCancelListener and then the
				// dismiss listener.
				dialog.setCanceledOnTouchOutside(true);
			}
		}
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 25 dp at density 3.0
	 * gives 75.5, which becomes 75.
	 */
	private int dpToPx(int dp) {
		return (int) (dp * this.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * A height of 0 with a weight means the row's height comes only from its weight share of the
	 * parent's vertical space.
	 */
	private LinearLayout createRow(float weight) {
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		p.weight = weight;
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(p);
		return row;
	}

	/**
	 * Builds one of four view kinds, chosen by class. The field gets a weighted share of the row's
	 * width and a fixed height, with 10 px margins on every side, centred. Any other class makes
	 * it throw NullPointerException.
	 */
	private View createFormField(boolean done, int layoutHeight, float weight, String hint, Class clazz, int color) {
		View v = null;
		LayoutParams p = new LayoutParams(0, layoutHeight);
		p.weight = weight;
		if(clazz.equals(EditText.class)) {
			// Numeric, single-line input limited to 11 characters, with the hint shown while empty
			// and 20 px raw padding.
			v = new RoundedEditText(this);
			((RoundedEditText)v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			((RoundedEditText)v).setTextColor(color);
			((RoundedEditText)v).setBackground(null);
			((RoundedEditText)v).setHint(hint);
			((RoundedEditText)v).setSingleLine();
			((RoundedEditText)v).setPadding(20, 20, 20, 20);
			((RoundedEditText)v).setInputType(InputType.TYPE_CLASS_NUMBER);
			((RoundedEditText)v).setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

			if (!done) {
				// init is called before each getString, so the preference lookup works whichever
				// form is built first.
				SharedPrefUtil.init(this);
				if (!TextUtils.isEmpty(SharedPrefUtil.getString("userPhoneNo"))) {
					SharedPrefUtil.init(this);
					((RoundedEditText)v).setText(SharedPrefUtil.getString("userPhoneNo"));
				}
			}
		} else if(clazz.equals(TextView.class)) {
			// Plain 16 sp single-line text. The hint argument becomes the displayed text.
			v = new TextView(this);
			((TextView)v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			((TextView)v).setTextColor(color);
			((TextView)v).setText(hint);
			((TextView)v).setSingleLine();
		} else if(clazz.equals(CountdownView.class)){
			// Only the activity is passed to this constructor. The text and colour arguments go
			// unused for this class.
			v = new CountdownView(this, this);
		} else if(clazz.equals(PayConfirmButton.class)) {
			v = new PayConfirmButton(this, this);
		}
		
		// Reached only for a class other than the four handled above.
		if(v == null) throw new NullPointerException();
		p.leftMargin = 10;
		p.topMargin = 10;
		p.bottomMargin = 10;
		p.rightMargin = 10;
		p.gravity = Gravity.CENTER;
		v.setLayoutParams(p);
		return v;
	}

	private LinearLayout addCardPanel(int height, LinearLayout parent) {
		// For a 120 px header this gives 120 - 40 = 80 px padding on three sides and 80 - 26 = 54
		// px at the bottom.
		int padding = height - (height / 3);
		int width = this.layoutWidth;
		// The card area takes the height the header leaves, e.g. 960 - 120 = 840.
		int otherheight = layoutHeight - height;
		// RelativeLayout draws children in the order they are added. The ProgressBarView, added
		// first, therefore sits underneath the form panel that is stacked over it at the same
		// size.
		RelativeLayout holder = new RelativeLayout(this);
		RelativeLayout.LayoutParams hp = new RelativeLayout.LayoutParams(width, otherheight);
		ProgressBarView bar = new ProgressBarView(this, width, otherheight);
		bar.setLayoutParams(hp);
		holder.setLayoutParams(hp);
		holder.addView(bar);
		LinearLayout smsPayCardPanel = new LinearLayout(this);
		smsPayCardPanel.setLayoutParams(hp);
		smsPayCardPanel.setGravity(Gravity.CENTER);
		smsPayCardPanel.setPadding(padding, padding, padding, padding - (padding / 3));
		smsPayCardPanel.setOrientation(LinearLayout.VERTICAL);
		holder.addView(smsPayCardPanel);
		parent.addView(holder);

		return smsPayCardPanel;
	}

	/**
	 * Right padding is always 0. Text is 17 sp, and the gravity positions the text within the
	 * label.
	 */
	private TextView createLabel(int align, int color, String content, int leftpadding, int toppadding, int bottompadding) {
		TextView label = new TextView(this);
		label.setGravity(align);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		label.setTextColor(color);
		label.setText(content);
		label.setPadding(leftpadding, toppadding, 0, bottompadding);

		return label;
	}

	/**
	 * Static entry point so classes holding a DialogActivity can reach the private label builder.
	 */
	static TextView newCenteredLabel(DialogActivity activity, String content) {
		return activity.createCenteredLabel(content);
	}

	private TextView createCenteredLabel(String content) {
		return createLabel(Gravity.CENTER, Color.GRAY, content, 0, 0, 0);
	}

	/**
	 * The bar is sized to the full dialog width and the header height. Its listener field holds a
	 * PayTypeConfirmAction for the given tag.
	 */
	private BackButtonView createPayButton(String payButtonTxt, int bpwidth, int bpheight, PayTypeEnum tag) {
		LayoutParams buttonPanelLayout = new LayoutParams(bpwidth, bpheight);
		BackButtonView v = new BackButtonView(this, bpwidth, bpheight, payButtonTxt);
		v.setLayoutParams(buttonPanelLayout);
		v.listener = new PayTypeConfirmAction(this, tag);

		return v;
	};

	/** 用支付中视图替换指定视图 */
	static void replaceWithPayingView(DialogActivity activity, RelativeLayout layout, View view) {
		// The replacement fills the whole RelativeLayout, taking the removed view's place.
		layout.removeView(view);
		System.out.println();
		layout.addView(activity.buildPayingView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** 按支付类型回调取消结果并关闭对话框 */
	static void cancelPay(DialogActivity activity, PayTypeEnum payType) {
		// ALIPAY, BANKCARD, SHENZHOUFU and WECHAT only fall through to the dismiss. SMS and VC
		// turn auto off and report a failed payment with their own message and code.
		// THIRD_SELECT_PAY reports failure with -1 and leaves auto unchanged.
		switch(payType) {
		case ALIPAY:
		case BANKCARD:
		case SHENZHOUFU:
		case WECHAT:
			break;
		case SMSPAY:
			BillingSDK.getInstance(null).setAuto(false);
			BillingSDK.getInstance(null).doPayCallBack(false, StringResources.getInstance().getString("smscancel"), 100100);
			break;
		case VCPAY:
			BillingSDK.getInstance(null).setAuto(false);
			BillingSDK.getInstance(null).doPayCallBack(false, StringResources.getInstance().getString("vccancel"), 100200);
			break;
		case THIRD_SELECT_PAY:
			BillingSDK.getInstance(null).doPayCallBack(false, "支付取消", -1);
			break;
		default:
			AppLog.info(logTag, "没有对应的支付选项");
			break;
		}
		// Runs for every branch, including default, so the dialog closes even when no callback is
		// made.
		activity.dialog.dismiss();
	}

	@SuppressLint("NewApi")
	final View buildPayingView() {
		LinearLayout holder = new LinearLayout(this);
		holder.setGravity(Gravity.CENTER_HORIZONTAL);
		View loadingInnerView = null;
		LinearLayout messageLayout = new LinearLayout(this);
		messageLayout.setPadding(0, 0, 0, scaleForScreen(10));
		messageLayout.setOrientation(LinearLayout.HORIZONTAL);
		messageLayout.setGravity(Gravity.CENTER);
		InputStream bmpis;
		try {
			bmpis = getAssets().open("pic/smspayingbg.png");
			Bitmap smsbg = BitmapFactory.decodeStream(bmpis);
			bmpis.close();
			BitmapDrawable db = new BitmapDrawable(smsbg);
			// If the asset fails to open, bannerWidth and bannerHeight keep whatever they held
			// before, which is zero on first use.
			bannerHeight = scaleForScreen(db.getBitmap().getHeight());
			bannerWidth = scaleForScreen(db.getBitmap().getWidth());
			messageLayout.setBackground(db);
		} catch (IOException e) {
			e.printStackTrace();
		}
		LayoutParams lpm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// createLoadingView sets loadingWidth and loadingHeight, so it must run before the
		// LayoutParams below read them.
		loadingInnerView = createLoadingView();
		messageLayout.addView(loadingInnerView, new LayoutParams(loadingWidth, loadingHeight));
		TextView msg = new TextView(this);
		msg.setText("正在支付...");
		msg.setPadding(ScreenUtil.getInstance().scale(10), 0, 0, 0);
		// setTextSize(float) treats the value as sp, so a pixel-scaled number is applied here as
		// sp.
		msg.setTextSize(ScreenUtil.getInstance().scale(17));
		msg.setTextColor(Color.WHITE);
		msg.setAlpha(.8f);
		messageLayout.addView(msg, lpm);
		holder.addView(messageLayout, new LayoutParams(bannerWidth, bannerHeight));
	    
		return holder;
	}

	/**
	 * Written by createLoadingView and buildPayingView and read only when buildPayingView adds the
	 * views.
	 */
	private int loadingWidth, loadingHeight, bannerWidth, bannerHeight;
	@SuppressLint("NewApi")
	private View createLoadingView() {
		// Rotates around the image centre. A repeat count of -1 repeats forever, each turn lasts
		// 3000 ms, and the linear interpolator keeps the speed constant.
		RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setRepeatCount(-1);
		rotateAnim.setDuration(3000);
		rotateAnim.setInterpolator(new LinearInterpolator());
		InputStream bmpis;
		ImageView loadingImgView = null;
		loadingImgView = new ImageView(this);
		try {
			bmpis = getAssets().open("pic/loading.png");
			Bitmap sb = BitmapFactory.decodeStream(bmpis);
			bmpis.close();
			BitmapDrawable d = new BitmapDrawable(sb);
			// Height uses scaleForScreen while width uses ScreenUtil.scale, so the two sides may
			// be scaled by different factors.
			loadingHeight = scaleForScreen(d.getBitmap().getHeight());
			loadingWidth = ScreenUtil.getInstance().scale(d.getBitmap().getWidth());
			loadingImgView.setBackground(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The animation is attached to the view first and then started.
		loadingImgView.setAnimation(rotateAnim);
		rotateAnim.start();
		
		return loadingImgView;
	}

	/**
	 * Only the colour is set here. The divider's thickness comes from the LayoutParams the caller
	 * passes to addView.
	 */
	private View createDivider(int color) {
		View v = new View(this);
		v.setBackgroundColor(color);

		return v;
	}

	/** 银行卡支付视图 */
	@SuppressLint("NewApi")
	private View createBankCardView() {
		// Vertical weights 1 : 3 : 1 split the height among the top bar with the back button, the
		// centre with two equal columns, and the bottom with the confirm button.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		InputStream bmpis;
		try {
			bmpis = getAssets().open("pic/cardbackground.png");
			Bitmap sb = BitmapFactory.decodeStream(bmpis);
			bmpis.close();
			BitmapDrawable d = new BitmapDrawable(sb);
			layout.setBackground(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		RelativeLayout topview = new RelativeLayout(this);
		LayoutParams topparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
		layout.addView(topview, topparam);

		/** 返回按钮 */
		Button backb = new Button(this);
		StateListDrawable backd = SelectorUtil.createSelector("backclick", "backnormal");
		backb.setTag("btnBack");
		backb.setBackground(backd);
		// A 25 dp square back button, inset 10 dp from the top-left corner.
		RelativeLayout.LayoutParams bplayout = new RelativeLayout.LayoutParams(dpToPx(25), dpToPx(25));
		bplayout.setMargins(dpToPx(10), dpToPx(10), 0, 0);
		bplayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		topview.addView(backb, bplayout);

		LayoutParams centerparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f);
		LinearLayout centerview = new LinearLayout(this);
		centerview.setOrientation(LinearLayout.HORIZONTAL);
		centerview.setGravity(Gravity.CENTER_VERTICAL);
		centerview.setPadding(dpToPx(40), 0, dpToPx(40), 0);
		layout.addView(centerview, centerparam);

		// 左边订单信息
		LayoutParams hparam = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		LinearLayout horleft = new LinearLayout(this);
		horleft.setGravity(Gravity.CENTER_VERTICAL);
		horleft.setOrientation(LinearLayout.VERTICAL);
		centerview.addView(horleft, hparam);

		// 右边测试数据
		LinearLayout horright = new LinearLayout(this);
		horright.setGravity(Gravity.CENTER_VERTICAL);
		horright.setOrientation(LinearLayout.VERTICAL);
		centerview.addView(horright, hparam);
		
		/** 左边label */
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, dpToPx(10), 0, 0);

		// Each divider is 2 dp high with 3 dp above it. The colour argb(40, 0, 0, 0) is black at
		// about 16 percent opacity.
		LayoutParams divParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(2));
		divParams.setMargins(0, dpToPx(3), 0, 0);
		// Left column labels come from StringResources keys, each followed by a divider. The first
		// label uses params without the 10 dp top margin.
		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("orderid"), dpToPx(5), 0, 0), params);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);

		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("price1"), dpToPx(5), 0, 0),	params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("cardno"), dpToPx(5), 0, 0), params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("cardlife"), dpToPx(5), 0, 0),	params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("cardpwd"), dpToPx(5), 0, 0), params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("country"), dpToPx(5), 0, 0), params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);

		horleft.addView(createLabel(Gravity.LEFT, Color.GRAY, StringResources.getInstance().getString("email"), dpToPx(5), 0, 0), params1);
		horleft.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		/** 右边label */
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "测试数据", dpToPx(5), 0, 0), params);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "测试数据", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);
		
		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);

		horright.addView(createLabel(Gravity.CENTER, Color.GRAY, "", dpToPx(5), 0, 0), params1);
		horright.addView(createDivider(Color.argb(40, 0, 0, 0)), divParams);

		RelativeLayout bottomview = new RelativeLayout(this);
		bottomview.setGravity(Gravity.CENTER);
		LayoutParams bottomparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
		layout.addView(bottomview, bottomparam);

		/** 确认支付按钮 */
		Button button = new Button(this);
		StateListDrawable d = SelectorUtil.createSelector("payclick", "paynormal");
		button.setBackground(d);
		button.setTag("btn_confirm");
		// A 200x50 dp button in the top-left of the bottom area, tagged "btn_confirm".
		RelativeLayout.LayoutParams payBtnParams = new RelativeLayout.LayoutParams(dpToPx(200), dpToPx(50));
		bottomview.addView(button, payBtnParams);
		
		return layout;
	}

	/** 神州付视图 */
	@SuppressLint("NewApi")
	private View createShenzhouView() {
		// Overwrites layoutWidth and layoutHeight with the scaled size of the background bitmap.
		// onCreate then uses those values as the dialog size. Vertical weights split the layout 1
		// : 5 : 2.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		InputStream bmpis;
		try {
			bmpis = getAssets().open("pic/shenzhoubackground.png");
			Bitmap sb = BitmapFactory.decodeStream(bmpis);
			bmpis.close();
			BitmapDrawable d = new BitmapDrawable(sb);
			layoutHeight = scaleForScreen(d.getBitmap().getHeight());
			layoutWidth = ScreenUtil.getInstance().scale(d.getBitmap().getWidth());
			layout.setBackground(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		RelativeLayout topview = new RelativeLayout(this);
		LayoutParams topparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
		layout.addView(topview, topparam);

		Button backb = new Button(this);
		StateListDrawable backd = SelectorUtil.createSelector("backclick", "backnormal");
		backb.setTag("btnBack");
		backb.setBackground(backd);
		// The button size comes from the bitmap of the selector's current state, scaled by
		// getDrawableWidth and getDrawableHeight.
		RelativeLayout.LayoutParams bplayout = new RelativeLayout.LayoutParams(getDrawableWidth(backd), getDrawableHeight(backd));
		bplayout.setMargins(ScreenUtil.getInstance().scale(15), scaleForScreen(15), 0, 0);
		bplayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		topview.addView(backb, bplayout);

		LayoutParams centerparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 5f);
		LinearLayout centerview = new LinearLayout(this);
		centerview.setOrientation(LinearLayout.VERTICAL);
		centerview.setGravity(Gravity.CENTER_VERTICAL);
		centerview.setPadding(ScreenUtil.getInstance().scale(40), 0, ScreenUtil.getInstance().scale(40), 0);
		layout.addView(centerview, centerparam);

		LinearLayout.LayoutParams flatparam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout chooseoperatorlayout = new LinearLayout(this);
		chooseoperatorlayout.setOrientation(LinearLayout.HORIZONTAL);
		centerview.addView(chooseoperatorlayout, flatparam);

		LayoutParams firstlabelp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		// Created with null content. The text is set afterwards, and the gravity is changed from
		// centre to left.
		TextView labeloperator = createLabel(Gravity.CENTER, Color.BLACK, null, 0, scaleForScreen(5), scaleForScreen(5));
		labeloperator.setText(StringResources.getInstance().getString("chooseoperator"));
		labeloperator.setGravity(Gravity.LEFT);
		chooseoperatorlayout.addView(labeloperator, firstlabelp);

		RelativeLayout bankchooseview = new RelativeLayout(this);
		chooseoperatorlayout.addView(bankchooseview, firstlabelp);

		// Starts out showing the first operator's text on a white input background. If the
		// background fails to load, the error is only logged.
		operatorView = createCenteredLabel(StringResources.getInstance().getString("firstoperator"));
		try {
			bmpis = getAssets().open("pic/whitinputbackground.png");
			Bitmap sb = BitmapFactory.decodeStream(bmpis);
			bmpis.close();
			BitmapDrawable d = new BitmapDrawable(sb);
			operatorView.setBackground(d);
		} catch (Exception e) {
			AppLog.error(DialogActivity.logTag + ".genShenZhouView()", e.getMessage());
		}

		// The 45 px scaled right padding leaves room for the arrow image laid over the right end
		// of the box.
		operatorView.setPadding(0, scaleForScreen(5), ScreenUtil.getInstance().scale(45), scaleForScreen(5));
		// An id is needed so the arrow's ALIGN_RIGHT and ALIGN_TOP rules can refer to this view.
		operatorView.setId(788529152);
		operatorView.setTextSize(ScreenUtil.getInstance().scale(14));

		RelativeLayout.LayoutParams operatorparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		bankchooseview.addView(operatorView, operatorparams);

		ImageView clicker = new ImageView(this);
		StateListDrawable sdclicker = SelectorUtil.createSelector("downarrowclicked","downarrownormal");
		clicker.setBackground(sdclicker);
		clicker.setClickable(true);
		RelativeLayout.LayoutParams clickerp = new RelativeLayout.LayoutParams(getDrawableWidth(sdclicker), getDrawableHeight(sdclicker));
		// Aligning to operatorView's right and top edges places the arrow over the right end of
		// the box, nudged 4 px down and 3 px in, both scaled.
		clickerp.addRule(RelativeLayout.ALIGN_RIGHT, operatorView.getId());
		clickerp.addRule(RelativeLayout.ALIGN_TOP, operatorView.getId());
		clickerp.setMargins(0, scaleForScreen(4), ScreenUtil.getInstance().scale(3), 0);
		bankchooseview.addView(clicker, clickerp);

		LayoutParams recharegayno = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The same params object is used for both inputs, so each gets a scaled 50 px top margin.
		recharegayno.setMargins(0, scaleForScreen(50), 0, 0);
		// 卡号输入框
		try {
			String hint = StringResources.getInstance().getString("inputrightno");
			int textsize = ScreenUtil.getInstance().scale(13);
			bmpis = getAssets().open("pic/grayinputbackground.png");
			// The background is decoded from the stream before it is closed. If opening fails,
			// cardNoInput stays unassigned here.
			cardNoInput = createInputField(hint, new BitmapDrawable(BitmapFactory.decodeStream(bmpis)));
			bmpis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		centerview.addView(cardNoInput, recharegayno);

		try {
			String hint = StringResources.getInstance().getString("inputpwd");
			int textsize = ScreenUtil.getInstance().scale(13);
			bmpis = getAssets().open("pic/grayinputbackground.png");
			cardPwdInput = createInputField(hint, new BitmapDrawable(BitmapFactory.decodeStream(bmpis)));
			bmpis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		cardPwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		centerview.addView(cardPwdInput, recharegayno);

		RelativeLayout bottomview = new RelativeLayout(this);
		bottomview.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams bottomparam = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 2f);
		layout.addView(bottomview, bottomparam);

		Button button = new Button(this);
		StateListDrawable d = SelectorUtil.createSelector("payclick", "paynormal");
		button.setBackground(d);
		button.setTag("btn_confirm");
		// The confirm button is sized from its selector bitmap. ShenZhouPayClickListener receives
		// both the button and its container.
		RelativeLayout.LayoutParams buttonparam = new RelativeLayout.LayoutParams(getDrawableWidth(d), getDrawableHeight(d));
		bottomview.addView(button, buttonparam);

		backb.setOnClickListener(new ShenZhouCancelListener(this));
		button.setOnClickListener(new ShenZhouPayClickListener(this,
				bottomview, button));

		// Fills the list in display order before the adapter is created over this activity.
		operatorNames = new ArrayList();
		operatorNames.add("中国移动");
		operatorNames.add("中国联通");
		operatorNames.add("中国电信");

		operatorList = new ListView(this);
		operatorList.setBackgroundColor(-1);
		operatorList.setAdapter(new DropdownAdapter(this));
		operatorList.setOnItemClickListener(new SpinnerItemClickListener(this));

		clicker.setOnClickListener(new DownArrowClickListener(this));
		operatorView.setOnClickListener(new DialogClickListener(this));

		return layout;
	}

	/** 在运营商选择框下方弹出运营商列表 */
	static void showOperatorPopup(DialogActivity activity) {
		// Built once and then reused. Its width is taken from operatorView's laid-out width at the
		// first open, and later size changes are not picked up until clearOperatorPopup resets it.
		if (activity.operatorPopup == null) {
			activity.operatorPopup = new DialogPopupWindow(activity, activity);
			activity.operatorPopup.setWidth(activity.operatorView.getWidth());
			activity.operatorPopup.setHeight(LayoutParams.WRAP_CONTENT);
			activity.operatorPopup.setContentView(activity.operatorList);
			activity.operatorPopup.setOutsideTouchable(true);
			// A non-null background is what lets a PopupWindow close on outside touches and the
			// back key.
			activity.operatorPopup.setBackgroundDrawable(new BitmapDrawable());
			activity.operatorPopup.setFocusable(true);
		}
		// Shows the list directly below the operator box with no offset.
		activity.operatorPopup.showAsDropDown(activity.operatorView, 0, 0);
	}

	/**
	 * Always returns null, so callers can assign the result in the same statement that clears the
	 * field.
	 */
	static PopupWindow clearOperatorPopup(DialogActivity activity) {
		activity.operatorPopup = null;
		return null;
	}

	/** 获取按屏幕缩放后的图片宽度 */
	private static int getDrawableWidth(StateListDrawable drawable) {
		// getCurrent depends on the selector's current state, and the cast needs that state's
		// drawable to be a BitmapDrawable. Width is scaled by ScreenUtil.scale, whereas height
		// uses scaleForScreen.
		int bwidth = ((BitmapDrawable) drawable.getCurrent()).getBitmap().getWidth();
		return ScreenUtil.getInstance().scale(bwidth);
	}

	/** 获取按屏幕缩放后的图片高度 */
	private static int getDrawableHeight(StateListDrawable drawable) {
		int bheight = ((BitmapDrawable) drawable.getCurrent()).getBitmap().getHeight();
		return scaleForScreen(bheight);
	}

	
	/**
	 * Scaled 8 px padding on the left, top and bottom, none on the right, with 14 sp text over the
	 * given background.
	 */
	private EditText createInputField(String hint, Drawable bg) {
		int pddInputVal = (int) ScreenUtil.getInstance().scale(8);
		int pddInputTop = (int) ScreenUtil.getInstance().scale(8);
		int pddInputBottom = (int) ScreenUtil.getInstance().scale(8);
		EditText inputField = new EditText(this);
		inputField.setPadding(pddInputVal, pddInputTop, 0, pddInputBottom);
		inputField.setHighlightColor(Color.GRAY);
		inputField.setHint(hint);
		inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		inputField.setBackground(bg);

		return inputField;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. The body list is cast to
	 * Serializable, so a list that is not serializable fails on this cast.
	 */
	public static void launch(Context context, List body, PayChannel payType) {
		Intent i = new Intent(context, DialogActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(dialogTypeKey, payType);
		if(body != null) i.putExtra(dialogMsgKey, (Serializable)body);
		context.startActivity(i);
	}

	/** 将金额从分转换成元 */
	private static String formatAmount(String amount) {
		if(TextUtils.isEmpty(amount) || amount.length() <= 0) return "";
		float num = Float.parseFloat(amount);
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(num / 100f);
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); }

	/** 以1280为基准按屏幕尺寸缩放 */
	private static int scaleForScreen(int rawDims) {
		DisplayMetrics disMetrics = ScreenUtil.getInstance().getDisplayMetrics();
		double percentw = 0.0;
		if(disMetrics != null) {
			percentw = ScreenUtil.getScreenSize(disMetrics) / 1280f;
		}
		return (int) (ScreenUtil.round(percentw) * rawDims + 0.5);
	}

}
