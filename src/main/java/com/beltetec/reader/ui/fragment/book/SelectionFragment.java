/*
 * Shows the book selection page. After its view is created, the fragment builds holders for three
 * module sections, registers itself as the presenter's view, starts the presenter and adds a row
 * of three category icons. The presenter calls showPage with a SelectPage, whose modules, picked
 * by id 1, 2 or 3, fill the matching section's book lists and adapters, along with the poster
 * carousel and the notice line. Book taps look up the book in those stored lists by position and
 * send its id to the presenter. Loading, connection-error and payment-dialog states are driven by
 * presenter callbacks, and a payment ends in a billing call whose outcome goes back to the
 * presenter.
 */
package com.beltetec.reader.ui.fragment.book;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.app.billing.BillingSDK;
import com.app.billing.enums.PayTypeEnum;
import com.app.billing.interfaces.IPayCallBack;
import com.orhanobut.dialogplus.DialogPlus;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.select.Message;
import com.beltetec.reader.domain.select.Module;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.ui.activity.MainActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.component.CarouselView;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookCity.SelectionPresenter;
import com.beltetec.reader.ui.renderer.book.BookCollection;
import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;
import com.beltetec.reader.ui.renderer.book.bookselect2.BookSelect2RendererAdapterFactory;
import com.beltetec.reader.ui.renderer.book.bookselect3.BookSelect3RendererAdapterFactory;
import com.beltetec.reader.ui.widget.DashedLineView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.NetUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class SelectionFragment extends BaseFragment implements SelectionPresenter.View {

    /**
     * These fields are set by the generated member injector, which then injects BaseFragment's
     * members; they must be in place before onViewCreated, because it uses the presenter and the
     * adapter factories straight away.
     */
    @Inject
    Navigator navigator;
    @Inject
    SelectionPresenter presenter;

    @Inject
    BookSelectRendererAdapterFactory adapterFactory1;
    @Inject
    BookSelect2RendererAdapterFactory adapterFactory2;
    @Inject
    BookSelect3RendererAdapterFactory adapterFactory3;

    // M1
    @InjectView(R.id.ll_m1) LinearLayout llM1;
    /**
     * Built in initializeModules from llM1; showPage writes book lists into it, so it must exist
     * before the presenter delivers a page.
     */
    ViewHolderM1 viewHolderM1;

    @InjectView(R.id.cv_picture_play) CarouselView cvPicturePlay;
    @InjectView(R.id.fl_loading) FrameLayout flLoading;

    // M2
    @InjectView(R.id.ll_m2) LinearLayout llM2;
    ViewHolderM2 viewHolderM2;

    // M3
    @InjectView(R.id.ll_m3) LinearLayout llM3;
    ViewHolderM3 viewHolderM3;

    @InjectView(R.id.tv_message_content) TextView tvNotify;
    @InjectView(R.id.fl_connect_error) FrameLayout flConnectError;
    @InjectView(R.id.rl_notify) LinearLayout rlNotify;
    /**
     * Set only by initNotify, so it stays null until a page with a notice arrives, and
     * onNotifyClicked does nothing while it is null.
     */
    Message message;

    @InjectView(R.id.ll_container) LinearLayout ll_container;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The holders are created before the presenter gets this view and is initialized, so any
        // showPage callback the presenter makes already finds them in place.
        initializeModules();

        presenter.setView(this);
        presenter.initialize();

        initContent();
    }

    private void initContent(){

        // The three drawables pair by index with the select_type_id and select_type_name string
        // arrays, which therefore need at least three entries each; otherwise the loop throws
        // ArrayIndexOutOfBoundsException.
        int[] logo = {R.drawable.select_monthly,R.drawable.select_serial,R.drawable.select_finished};
        final List<BookType> mTypeList = new ArrayList<>();
        String[] type_id = this.getResources().getStringArray(R.array.select_type_id);
        String[] type_name = this.getResources().getStringArray(R.array.select_type_name);
        for (int i = 0; i < logo.length; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A weight of 1 on each wrap_content icon shares the container's leftover width
            // equally among the three icons.
            layoutParams.weight = 1;
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(logo[i]);

            BookType bookType = new BookType(type_id[i],type_name[i],2);
            mTypeList.add(bookType);
            // Copies i into a final local for the listener; the icon added at i = 1 opens
            // mTypeList.get(1), the second type.
            final int tempPosition = i;

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookType bookType = mTypeList.get(tempPosition);
                    navigator.openBooklist(bookType);
                }
            });

            ll_container.addView(iv);
        }
    }

    private void initializeModules() {
        viewHolderM1 = new ViewHolderM1(llM1);
        viewHolderM2 = new ViewHolderM2(llM2);
        viewHolderM3 = new ViewHolderM3(llM3);
    }


    String[] urls = null;
    private void initPosters(final List<Poster> posters) {

        // Builds one url per poster in list order, so with two posters the carousel gets two
        // images, and a tap on page 1 resolves to posters.get(1) through the same list.
        urls = new String[posters.size()];
        for (int i=0; i<posters.size(); i++) {
            urls[i] = posters.get(i).getPoster_url();
        }

        cvPicturePlay.setImageResources(urls);
        cvPicturePlay.setOnPageClickListener(new CarouselView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                presenter.onPosterItemClicked(posters.get(position));
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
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
        flConnectError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_reload)
    void onReloadClicked(View view) {
        // Reruns the presenter's startup; the connection-error frame is hidden again only when a
        // later showPage call arrives.
        presenter.initialize();
    }

    @Override
    public boolean isReady() {
        // Reports readiness only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showPage(SelectPage selectPage) {
        // A delivered page hides any earlier connection-error frame before the sections are
        // filled.
        flConnectError.setVisibility(View.GONE);

        List<Module> modules = selectPage.getBook_modules();
        if (modules != null) {

            for (final Module module : modules) {
                // module_id is a string parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException; ids other than 1 to 3 are skipped, and a repeated id
                // overwrites the section filled earlier.
                switch (Integer.valueOf(module.getModule_id())) {
                    case 1:
                        viewHolderM1.books = module.getBooks();
                        initModele1(module);

                        break;
                    case 2:
                        // Module 2 keeps two lists: books_gv for the grid and books from
                        // getBook_details for the list, matching the adapters built in
                        // initModele2, so that a tap position indexes the right list.
                        viewHolderM2.books_gv = module.getBooks();
                        viewHolderM2.books = module.getBook_details();
                        initModele2(module);
                        break;
                    case 3:
                        viewHolderM3.books = module.getBooks();
                        initModele3(module);
                        break;
                }
            }

            // getPosters must not be null; an empty list skips initPosters and leaves the carousel
            // as it was.
            if(selectPage.getPosters().size() != 0) {
                initPosters(selectPage.getPosters());
            }

            // A null notice hides the notice row; a non-null one fills the text but leaves the row
            // at the visibility it already had.
            if(selectPage.getNotifyStr() != null) {
                initNotify(selectPage.getNotifyStr());
            } else {
                rlNotify.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showPrompt(String msg) {
        T.showShort(getActivity(),msg);
    }

    private void initNotify(Message message) {
        this.message = message;
        tvNotify.setText(message.getMessage());
        // Adds the underline flag with a bitwise OR, so the paint's other flags are kept.
        tvNotify.getPaint().setFlags(tvNotify.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initModele1(final com.beltetec.reader.domain.select.Module  module) {
        viewHolderM1.tvTitle.setText(module.getTitle());

        BookCollection books = new BookCollection(module.getBooks());
        // Grid items come from the same module.getBooks() list stored on the holder, so grid
        // positions and the stored books line up.
        viewHolderM1.gvM1Books.setAdapter(adapterFactory1.getBookSelectRendererAdapter(books));

        viewHolderM1.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClassClicked(module);
            }
        });
    }

    private void initModele2(final com.beltetec.reader.domain.select.Module  module) {
        viewHolderM2.tvTitle.setText(module.getTitle());

        BookCollection books = new BookCollection(module.getBooks());
        // The module 2 grid uses the first adapter kind, as module 1 does, while its list uses the
        // third; module 3 uses the second.
        viewHolderM2.gvM2Books.setAdapter(adapterFactory1.getBookSelectRendererAdapter(books));

        BookCollection books_detail = new BookCollection(module.getBook_details());
        viewHolderM2.lvM2Books.setAdapter(adapterFactory3.getBookSelect3RendererAdapter(books_detail));

        viewHolderM2.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClassClicked(module);
            }
        });

    }

    private void initModele3(final com.beltetec.reader.domain.select.Module  module) {
        viewHolderM3.tvTitle.setText(module.getTitle());

        BookCollection books = new BookCollection(module.getBooks());
        viewHolderM3.lvM3Books.setAdapter(adapterFactory2.getBookSelect2RendererAdapter(books));

        viewHolderM3.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClassClicked(module);
            }
        });

    }

    @OnItemClick(R.id.gv_m2_books)
    void onGvM2Clicked(AdapterView<?> parent, View view, int position, long id) {
        // Maps the tapped grid position straight into books_gv, which is the list the grid adapter
        // was built from, so position 0 sends the first grid book's id.
        presenter.onItemClicked(viewHolderM2.books_gv.get(position).getBook_id());
    }

    @OnItemClick(R.id.lv_m2_books)
    void onLvM2Clicked(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClicked(viewHolderM2.books.get(position).getBook_id());
    }

    @OnItemClick(R.id.lv_m3_books)
    void onLvM3Clicked(AdapterView<?> parent, View view, int position, long id) {
        // If no module with id 3 was delivered, books is still null here.
        presenter.onItemClicked(viewHolderM3.books.get(position).getBook_id());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset clears only this fragment's bound view fields; the module holders keep
        // their own view references.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.rl_notify)
    void onNotifyClicked(View view) {
        // Without a network connection the tap is ignored and nothing is shown.
        if (!NetUtils.isConnected(getContext())){
            return;
        }

        if(message != null) {
            presenter.onNotifyClicked(message.getAction_id());
        }
    }

    static class ViewHolderM1 {
        List<Book> books;
        @InjectView(R.id.iv_icon_title_head) ImageView ivIconTitleHead;
        @InjectView(R.id.dl_title) DashedLineView dlTitle;
        @InjectView(R.id.iv_more) ImageView ivMore;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.ll_title) LinearLayout llTitle;
        @InjectView(R.id.gv_m1_books) GridView gvM1Books;

        ViewHolderM1(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolderM2 {
        List<Book> books;
        List<Book> books_gv;
        @InjectView(R.id.iv_icon_title_head) ImageView ivIconTitleHead;
        @InjectView(R.id.dl_title) DashedLineView dlTitle;
        @InjectView(R.id.iv_more) ImageView ivMore;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.ll_title) LinearLayout llTitle;
        @InjectView(R.id.gv_m2_books) GridView gvM2Books;
        @InjectView(R.id.lv_m2_books) ListView lvM2Books;
        ViewHolderM2(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolderM3 {
        List<Book> books;
        @InjectView(R.id.iv_icon_title_head) ImageView ivIconTitleHead;
        @InjectView(R.id.dl_title) DashedLineView dlTitle;
        @InjectView(R.id.iv_more) ImageView ivMore;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.ll_title) LinearLayout llTitle;
        @InjectView(R.id.lv_m3_books) ListView lvM3Books;
        ViewHolderM3(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private CommonUtil commonUtil;
    DialogPlus dialog;
    private int payType;
    private int pay_result;
    private String vodePayOrderId;

    @Override
    public void getPaySettingSuccess(int payType) {
    }

    @Override
    public void getPaySettingFail() {
        // Shows a short toast with a fixed message when the payment settings could not be fetched.
        T.showShort(getActivity(), "从服务器获取支付配置信息失败");
    }

    @Override
    public void initUpaymentSdk() {
        // Opens the payment dialog through CommonUtil and records analytics events when it is
        // shown, confirmed and cancelled; a JSONException from building the dialog is only
        // printed.
        try {
            MobclickAgent.onEvent(getActivity(), "BYdialog_show");
            commonUtil = new CommonUtil();
            commonUtil.showDialog(getContext());
            commonUtil.setPayOnclickListener(new CommonUtil.PayOnclickListener() {
                @Override
                public void pay(int payType,DialogPlus dialog) {
                    // The dialog is saved so that paySucceedBack and payFailBack can dismiss it
                    // later; it stays null until the user confirms a payment.
                    SelectionFragment.this.dialog = dialog;
                    MobclickAgent.onEvent(getActivity(), "BYdialog_comfirm");
                    presenter.payRequest(10, 1500);
                }

                @Override
                public void getVetifyCode() {

                }

                @Override
                public void submitResult() {

                }

                @Override
                public void cancle() {
                    MobclickAgent.onEvent(getActivity(), "BYdialog_cancle");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPayOrderSuccess() {
    }

    @Override
    public void getPayOrderSuccess(final String orderId) {
        // Starts an SMS payment for the given order; the callback shows the result message and
        // reports the same orderId to the presenter, with status 0 on success and 1 on failure.
        BillingSDK.getInstance(getActivity()).pay("YOUR_PAY_CODE", orderId , new IPayCallBack() {
			
			@Override
			public void isSuccess(boolean isSuccess, String resultMessage, PayTypeEnum payTypeEnum) {
				  if (isSuccess){
                      MobclickAgent.onEvent(getActivity(), "pay_success");
                      T.showShort(getContext(), resultMessage);
                      presenter.payResult(10,orderId,0);
                  } else {
                      MobclickAgent.onEvent(getActivity(),"pay_failed");
                      T.showShort(getContext(), resultMessage);
                      presenter.payResult(10,orderId,1);
                  }
			}
		}, PayTypeEnum.SMSPAY, true);

    }

    @Override
    public void getPayOrderFail() {
        T.showShort(getActivity(), "获取订单号失败");
    }

    @Override
    public void payRequestBack(String payOrderId,String vodepayId) {
    }

    @Override
    public void payRequestBackFail() {
        MainActivity activity = (MainActivity)getActivity();
    }

    @Override
    public void dialogShowLoading() {
            // commonUtil is assigned only in initUpaymentSdk, which must run before these loading
            // calls, or they throw NullPointerException.
            commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
    }

    @Override
    public void dialogHideLoading() {
        commonUtil.getDialog_loading().setVisibility(View.GONE);
    }

    @Override
    public void paySucceedBack(int payType) {
        // The null check covers a payment result that arrives without the dialog's pay button
        // having been pressed.
        if (dialog!=null) {
            dialog.dismiss();
        }
    }

    @Override
    public void payFailBack() {
        if (dialog!=null) {
            dialog.dismiss();
        }
    }
}
