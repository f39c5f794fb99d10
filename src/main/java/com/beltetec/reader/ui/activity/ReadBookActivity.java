/*
 * Hosts the book reading screen around a ReaderBookFragment and drives its overlay menus, reading
 * settings and chapter navigation. onCreate reads the Book extra, binds views, finds the fragment
 * and parks the menu panels off-screen via translationY. It also registers battery and clock
 * receivers whose values are pushed into the fragment's read view, and onDestroy unregisters them.
 * Each onResume calls Change, which reloads font size, margin, brightness, font face, page
 * animation, night mode, page progress and language from SPUtils. Boolean flags record which
 * panels are open, and clickedCenter, the click handlers and the volume keys consult and reset
 * them.
 */
package com.beltetec.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.Book;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.RetNextDir;
import com.beltetec.reader.domain.readbook.dao.BookDirDao;
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.ui.fragment.book.bookread.ReaderBookFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;
import com.beltetec.reader.ui.widget.readBookView.AndroidShare;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ReadBookActivity extends BaseActivity {
    public static final String EXTRA_BOOK_ID = "extra_book_id";
    public static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";
    public static final String EXTRA_BOOK = "extra_book";
    public static final String EXTRA_CHAPTER_ID = "extra_chapter_id";
    public static final String EXTRA_CHAPTER_NAME = "extra_chapter_name_id";
    /**
     * Holds a boolean, unlike the other chapter extras.
     */
    public static final String EXTRA_COMFROMDIR_NAME = "extra_comfrom_dir_id";
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    @Inject BookDirPresenter presenter;
    @Inject Navigator navigator;
    @InjectView(R.id.rl_top_menu) RelativeLayout llFtopMenu;
    @InjectView(R.id.ll_bot_menu) LinearLayout llBotMenu;
    @InjectView(R.id.rl_second_setting) RelativeLayout llSbotszMenu;
    @InjectView(R.id.ll_second_bot_menu) RelativeLayout llSbottMenu;
    @InjectView(R.id.ll_second_more) RelativeLayout llStoptMenu;
    @InjectView(R.id.iv_right_more) ImageView ivMore;
    @InjectView(R.id.iv_right_light) ImageView ivLight;
    @InjectView(R.id.seekbar_light) SeekBar seekBarLight;
    @InjectView(R.id.sb_page_change) SeekBar sbPageChange;
    @InjectView(R.id.tv_text_size) TextView tvSize;
    @InjectView(R.id.tv_text_style) TextView tvStyle;
    @InjectView(R.id.rg_text_margin) RadioGroup rgMarginSelector;
    @InjectView(R.id.tv_turnpage_style) TextView tvPagerStyle;
    @InjectView(R.id.tv_right_buy) public TextView tv_right_buy;
    @InjectView(R.id.ll_bgcolor_select) LinearLayout ll_bgcolor_select;
    @InjectView(R.id.tv_language) public TextView tv_language;
    /**
     * Set by the constructor, so getInstance returns whichever ReadBookActivity was created last.
     * Nothing in this class clears it when the activity is destroyed.
     */
    private static ReadBookActivity mInstance;
    /**
     * Panel state: progressclick is the page seek panel, moreclick the extra top panel,
     * setingclick the settings panel and centerclick the main top and bottom bars. These must
     * match what is on screen, since the handlers choose between opening and closing from them.
     */
    public boolean progressclick = false;
    public boolean moreclick = false;
    public boolean setingclick = false;
    public boolean response = false;
    /**
     * Set before leaving for the directory or purchase screens, so that setReaderState closes the
     * menus when the user comes back.
     */
    public boolean dirclick = false;
    public boolean centerclick = false;
    public String bookname;
    private int pageIndex;
    /**
     * Never assigned in this class. While it is null, setPage falls back to 0 pages when the read
     * view reports none.
     */
    private BookLastRead lastRead;
    private String price;
    private User user;
    ReaderBookFragment readerBookFragment;
    private Book book;
    @Inject public BookRackDao bookRackDao;
    @Inject BookMarkDao bookMarkDao;

    public class SeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress runs from 0 to 255 like the system brightness value, and dividing maps it
            // onto the window's 0.0 to 1.0 scale; for example, 128 becomes about 0.50.
            float tmpInt = seekBar.getProgress() / 255.0f;
            // Writing the system brightness setting needs the WRITE_SETTINGS permission. The
            // window override below affects only this activity's window.
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, seekBar.getProgress());
            } catch (SecurityException e) {
                // Without the grant only this window's brightness changes.
            }
            setScreenBrightness(tmpInt);
        }
    }

    public class SeekBarPageChangeListenerImp implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int tmpInt = seekBar.getProgress();


            // The jump happens only when the thumb is released, not on every progress change. The
            // index is then stored so that the volume keys and setProgress start from it.
            pageChange(tmpInt);
            SPUtils.put(ReadBookActivity.this, "read_pageindex", tmpInt);

        }
    }

    public ReadBookActivity() {
        mInstance = this;
    }

    public static Intent getLaunchIntent(Context context, Book book) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        return intent;
    }

    /**
     * comefromdir is stored under EXTRA_COMFROMDIR_NAME. Neither launch intent sets EXTRA_BOOK_ID
     * or EXTRA_BOOK_NAME_ID, so init reads null for those unless the caller adds them.
     */
    public static Intent getLaunchIntent(Context context, Book book, String chapter_id, String chapter_name,boolean comefromdir) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        intent.putExtra(EXTRA_CHAPTER_ID, chapter_id);
        intent.putExtra(EXTRA_CHAPTER_NAME, chapter_name);
        intent.putExtra(EXTRA_COMFROMDIR_NAME,comefromdir);
        return intent;
    }

    private static void throwIllegalArgumentException() {
        throw new IllegalArgumentException(
                "BookActivity has to be launched using a book identifier as extra");
    }

    public String bookid;
    public String content;

    public static ReadBookActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_read_book);

        // The Book extra is required: without extras, getExtras returns null and this line throws.
        book = (Book) getIntent().getExtras().get(EXTRA_BOOK);
        price = book.getPrice();
        // init and initBgSelect read the bound layout fields and the fragment, so they run after
        // injectViews and setContentView.
        injectViews();
        init();
        initBgSelect();
        // Records this book as read now on the shelf and clears its update marker, then broadcasts
        // so that listeners for that action can refresh.
        updataBookRack();
    }

    private void updataBookRack() {
        bookRackDao.setLastReadTime(book.getBook_id());
        bookRackDao.setUpdateNew(book.getBook_id(), false, -1);
        Intent mIntent = new Intent("添加书籍");
        sendBroadcast(mIntent);
    }

    private BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TIME_TICK arrives once a minute and only reaches receivers registered at run time,
            // which is why registerTime registers this one from code.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String currenttime = formatter.format(new Date());
                readerBookFragment.read_view.setCurrentTime(currenttime);
            }
        }
    };

    private void registerTime() {
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_TIME_TICK);
        registerReceiver(timeChangedReceiver, filter);
    }

    private void register() {
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryChangedReceiver, filter);
    }

    private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // 取得当前电量
                int level = intent.getIntExtra("level", 0);
                // 取得最大电量
                int scale = intent.getIntExtra("scale", 100);
                // Percentage by integer division; for example, level 45 of scale 50 gives 4500 /
                // 50 = 90.
                int power = level * 100 / scale;
                readerBookFragment.read_view.setPower(power);

            }
        }
    };

    private void init() {
        bookid = getIntent().getExtras().getString(EXTRA_BOOK_ID);
        bookname = getIntent().getExtras().getString(EXTRA_BOOK_NAME_ID);
        // The fragment has to be found before the receivers are registered, because both of them
        // push values into readerBookFragment.read_view.
        initializeBookreaderFragment();
        inintTranslationY();
        register();
        registerTime();

    }

    private void setTextStyle() {
        String tempfont = null;
        String tmpFont = (String) SPUtils.get(this, "pref_rb_tface", "宋体");
        if (tempfont != null) {
            tmpFont = tempfont;
        }
        readerBookFragment.setReadStyle(tmpFont);
        tvStyle.setText(tmpFont);
    }

    public void setPagerStyle() {
        String tmpSharePager = (String) SPUtils.get(this, "pref_anic", "左右覆盖");
        tvPagerStyle.setText(tmpSharePager);
        readerBookFragment.setTurnpageAnim(tmpSharePager);
    }

    private void setRadioGroup() {
        setLastMgState();
        // On the first call the listener is attached after check, so restoring the saved margin
        // does not reach the fragment. On later calls the listener from an earlier call is already
        // set.
        rgMarginSelector.setOnCheckedChangeListener(readerBookFragment.rgMarginChangeListener);
    }

    /**
     * The stored value is a RadioButton id. Anything other than the three margin buttons,
     * including the default 0, selects the left one.
     */
    private void setLastMgState() {
        int tem = (int) SPUtils.get(this, "pref_margin_state", 0);
        int tempstate = 0;
        switch (tem) {
            case R.id.rb_txtmargin_left:
                tempstate = tem;
                break;
            case R.id.rb_txtmargin_center:
            case R.id.rb_txtmargin_right:
                tempstate = tem;
                break;
            default:
                tempstate = R.id.rb_txtmargin_left;
        }
        rgMarginSelector.check(tempstate);
    }

    private void initializeBookreaderFragment() {
        // The fragment is looked up by f_book_rack after setContentView, so it exists once the
        // layout is inflated.
        readerBookFragment = (ReaderBookFragment) getSupportFragmentManager().findFragmentById(R.id.f_book_rack);
    }

    private void inintTranslationY() {
        // These starting offsets put every panel off-screen: the top bars up, the bottom bars down
        // and the settings panel 600dp down. The show animations run from offsets like these back
        // to 0.
        llFtopMenu.setTranslationY(DensityUtils.dp2px(this, -50));
        llBotMenu.setTranslationY(DensityUtils.dp2px(this, 50));
        llStoptMenu.setTranslationY(DensityUtils.dp2px(this, -100));
        llSbottMenu.setTranslationY(DensityUtils.dp2px(this, 100));
        llSbotszMenu.setTranslationY(DensityUtils.dp2px(this, 600));
    }

    private void setLight() {
        seekBarLight.setMax(255);

        // System brightness runs from 0 to 255, and 100 is the fallback when the setting is
        // absent.
        int normal = android.provider.Settings.System.getInt(
                getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 100);

        // This runs on every resume, so the window follows the system value again. A seek bar
        // change whose system write was refused lasts only until the next resume.
        setScreenBrightness(normal / 255.0f);

        seekBarLight.setProgress(normal);
        seekBarLight.setOnSeekBarChangeListener(new SeekBarChangeListenerImp());


    }

    private void setPage() {
        int total;
        // Prefers the live page count. When the read view has none yet, it uses the total stored
        // in lastRead, or else 0; for example, getPageSize 0 with lastRead null gives a seek bar
        // max of 0.
        if (readerBookFragment.read_view.getPageSize() == 0 ){
            if(lastRead !=null){
                total = lastRead.getTotalposition();
            }else{
                total = 0;
            }

        }else{
            total = readerBookFragment.read_view.getPageSize();
        }


        sbPageChange.setMax(total);
        setProgress();
    }

    private void setProgress() {
        // read_pageindex is written by the page seek bar and by setpageProgress; 0 is the default
        // before any page is saved.
        int step = (int) SPUtils.get(this, "read_pageindex", 0);
        sbPageChange.setProgress(step);


        // A fresh listener replaces any earlier one on each call.
        sbPageChange.setOnSeekBarChangeListener(new SeekBarPageChangeListenerImp());
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }

    /**
     * isMenuShow tells whether the main bars are currently shown. false slides them in over 500
     * ms. true hides either just the page seek panel, when that is open, or the main bars together
     * with any open settings or extra top panel.
     */
    public void clickedCenter(boolean isMenuShow) {
        if (!isMenuShow) {
            centerclick = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[]{DensityUtils.dp2px(this, 50), 0});
            animator.setDuration(500);
            animator.start();
            ObjectAnimator animator11 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[]{DensityUtils.dp2px(this, -100), 0});
            animator11.setDuration(500);
            animator11.start();

        } else {

            // The seek panel replaces the main bars when it opens, so closing it only slides that
            // panel away; the bars are already hidden.
            if (progressclick) {
                centerclick = false;
                progressclick = false;
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 100)});
                animator3.setDuration(500);
                animator3.start();

            } else {
                centerclick = false;

                ivMore.setImageResource(R.drawable.read_down_icon);
                ObjectAnimator animator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 50)});
                animator.setDuration(500);
                animator.start();
                ObjectAnimator animator11 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, -100)});
                animator11.setDuration(500);
                animator11.start();

                // Both the flag and the visibility are checked. The flag is reset here because
                // onSettingClicked only ever opens the panel.
                if (setingclick && llSbotszMenu.getVisibility() == View.VISIBLE) {
                    setingclick = false;
                    llSbotszMenu.setVisibility(View.GONE);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(llSbotszMenu, "translationY", new float[]{llSbotszMenu.getTranslationY(), 600});
                    animator3.setDuration(500);
                    animator3.start();
                    llSbotszMenu.setVisibility(View.GONE);

                }
                if (moreclick) {
                    moreclick = false;
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[]{llStoptMenu.getTranslationY(), DensityUtils.dp2px(this, -100)});
                    animator4.setDuration(500);
                    animator4.start();
                    ivMore.setImageResource(R.drawable.read_down_icon);
                    llStoptMenu.setVisibility(View.GONE);
                }

            }
        }
    }


    @OnClick(R.id.iv_progress)
    public void onProgressClicked(View view) {
        // setPage runs first so that the seek bar's max and position are current before the panel
        // slides in.
        setPage();
        if (!progressclick) {
            progressclick = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 50)});
            animator.setDuration(200);
            animator.start();
            ObjectAnimator animator11 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, -100)});
            animator11.setDuration(200);
            animator11.start();
            ObjectAnimator animator21 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[]{DensityUtils.dp2px(this, 100), 0});
            animator21.setDuration(500);
            animator21.start();
            // Opening the seek panel also closes the extra top panel if it is showing.
            setTopSecondMeun();
        } else {

            progressclick = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 100)});
            animator.setDuration(500);
            animator.start();
        }

    }

    private void setTopSecondMeun() {
        // Checks visibility rather than moreclick, and resets moreclick so that the next
        // onMoreClicked opens the panel again.
        if (llStoptMenu.getVisibility() == View.VISIBLE) {
            moreclick = false;
            llStoptMenu.setVisibility(View.GONE);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[]{llStoptMenu.getTranslationY(), DensityUtils.dp2px(this, -100)});
            animator3.setDuration(500);
            animator3.start();
        }
    }


    @OnClick(R.id.iv_right_more)
    public void onMoreClicked(View view) {
        if (!moreclick) {
            // The panel is made visible before it slides in; on close, it is hidden right after
            // the animation starts.
            llStoptMenu.setVisibility(View.VISIBLE);
            moreclick = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[]{llStoptMenu.getTranslationY(), DensityUtils.dp2px(this, 50)});
            animator.setDuration(500);
            animator.start();
            ivMore.setImageResource(R.drawable.read_close_menu_icon);

        } else {
            moreclick = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[]{llStoptMenu.getTranslationY(), DensityUtils.dp2px(this, -100)});
            animator.setDuration(500);
            animator.start();
            ivMore.setImageResource(R.drawable.read_down_icon);
            llStoptMenu.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_right_light)
    public void onLightClicked(View view) {

        // The stored value is passed to changeNightAndDay as it is, and the icon follows it: 1
        // shows the closed lamp.
        int colorFilter = (int) SPUtils.get(this, "pref_night", 0);
        if (colorFilter == 1)
            ivLight.setImageResource(R.drawable.read_lamp_close_icon);
        else
            ivLight.setImageResource(R.drawable.read_lamp_open_icon);
        readerBookFragment.changeNightAndDay(colorFilter);
    }


    private void initBgSelect() {
        // Keeps every tick mark so that a click can clear all six before showing its own.
        final ImageView[] bgSelects = new ImageView[6];
        for (int i = 0; i < 6; i++) {
            View view_item = getLayoutInflater().inflate(R.layout.layout_radio_bgcolor_selector, null);
            ImageView ivBgSelect = (ImageView) view_item.findViewById(R.id.iv_select_bg);
            final  ImageView ivSelected = (ImageView) view_item.findViewById(R.id.iv_selected);
            // Index 3 is selected when no background has been saved.
            if (i == (int) SPUtils.get(this, "pref_skin_bg", 3)) ivSelected.setVisibility(View.VISIBLE);
            // Drawables are looked up by name, read_bg_0 through read_bg_5; getIdentifier returns
            // 0 when a name does not exist.
            int image_id = getResources().getIdentifier("read_bg_" + i, "drawable", getPackageName());
            bgSelects[i] = ivSelected;
            ivBgSelect.setImageResource(image_id);
            ll_bgcolor_select.addView(view_item);
            // A final copy of i for the listener, which saves the index and has the fragment
            // redraw its background.
            final  int position = i;
            ivBgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(ImageView view : bgSelects) view.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.VISIBLE);
                    SPUtils.put(ReadBookActivity.this, "pref_skin_bg", position);
                    readerBookFragment.setBg();

                }
            });
        }

    }

    @OnClick(R.id.ll_left_return)
    public void onReturnClicked(View view) {
        finish();


    }


    @OnClick(R.id.iv_set)
    public void onSettingClicked(View view) {
        // Only opens: a second tap while the panel is open does nothing, and closing happens
        // through clickedCenter.
        if (!setingclick) {
            setingclick = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 50)});
            animator.setDuration(500);
            animator.start();
            llSbotszMenu.setVisibility(View.VISIBLE);
            ObjectAnimator animator11 = ObjectAnimator.ofFloat(llSbotszMenu, "translationY", new float[]{DensityUtils.dp2px(this, 600), 0});
            animator11.setDuration(500);
            animator11.start();
            setTopSecondMeun();
        }
    }

    @OnClick(R.id.ll_bookmark)
    public void addMarkOnclick(View view) {
        BookMark mark = readerBookFragment.setBookMark();
        // haveExit keeps the same mark from being stored twice. Either way, the menus are then
        // hidden by clickedCenter(true).
        if (!bookMarkDao.haveExit(mark)) {
            bookMarkDao.add(mark);
            T.showShort(this, "添加成功");
        } else {
            T.showShort(this, "已添加到书签");
        }
        centerclick = true;
        clickedCenter(centerclick);
    }

    @OnClick(R.id.tv_right_buy)
    public void buyAllBookOnclick(View view) {
        // Without a stored user the login screen opens instead of payment. dirclick makes onResume
        // close the menus on return.
        user = readerBookFragment.userDao.select();
        dirclick = true;
        if (user == null) {
            T.showShort(this, getString(R.string.login_note));
            navigator.openActivity(LoginActivity.class);
        } else {
            navigator.openActivity(PaymentActivity.class);
        }
    }

    @OnClick(R.id.tv_language)
    public void changeLanguage(View view) {
        // The read view switches language first. The stored flag is then flipped and mirrored in
        // the button's selected state, so both stay in step.
        boolean language = (boolean) SPUtils.get(this, "read_language", false);
        readerBookFragment.read_view.changeLanguage();
        language = language ?false :true;
        tv_language.setSelected(language);
        SPUtils.put(this, "read_language", language);
    }

    @OnClick(R.id.iv_size_minu)
    public void onSizeMinClicked(View view) {
        // fontMinusClick returns the new size, which the label shows followed by the suffix
        // literal.
        int fontsize = readerBookFragment.fontMinusClick();
        tvSize.setText(fontsize + "号");

    }

    public void Change() {
        // The tvSize check skips everything when the views are not bound. This method re-reads
        // every stored setting on each onResume, so values changed while another activity was on
        // top take effect.
        int fontsize = (int) SPUtils.get(this, "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
        if (tvSize != null) {
            tvSize.setText(fontsize + "号");
            setRadioGroup();

            setLight();
            setTextStyle();
            setPagerStyle();
            setNightmode();
            readerBookFragment.commonChange();
            setpageProgress();
            setLanguage();
        }
    }

    private void setLanguage() {
        boolean language = (boolean) SPUtils.get(this, "read_language", false);
        tv_language.setSelected(language);
    }

    private void setpageProgress() {
        // The seek bar and the stored read_pageindex follow the fragment's current position, so
        // the volume keys continue from where reading actually is.
        sbPageChange.setProgress(readerBookFragment.mposition);

        sbPageChange.setOnSeekBarChangeListener(new SeekBarPageChangeListenerImp());

        SPUtils.put(this, "read_pageindex", readerBookFragment.mposition);
    }

    private void setNightmode() {

        int colorFilter = (int) SPUtils.get(this, "pref_night", 0);
        if (colorFilter == 0) {
            ivLight.setImageResource(R.drawable.read_lamp_close_icon);
        } else {
            ivLight.setImageResource(R.drawable.read_lamp_open_icon);
        }

    }


    @OnClick(R.id.iv_size_plus)
    public void onSizePlusClicked(View view) {
        int fontsize = readerBookFragment.fontPlusClick();
        tvSize.setText(fontsize + "号");
    }

    @OnClick(R.id.tv_text_style)
    public void onMoreStyleClicked(View view) {
        navigator.openActivity(FontActivity.class);

    }

    @OnClick(R.id.ll_change_pager)
    public void onChangePagerClicked(View view) {
        navigator.openActivity(ChangePagerActivity.class);
    }

    @OnClick(R.id.ll_next)
    public void onPageChangetoNext(View view) {
        nextChapter();
    }

    @OnClick(R.id.ll_pre)
    public void onPageChangetoPre(View view) {
        previousChapter();

    }

    public void nextChapter() {
        // Asks the directory table for the chapter after the read view's position in this book,
        // passing both values as strings. A null result, or a result without a Dir, means there is
        // no later chapter.
        RetNextDir retdir = new BookDirDao(this).selectNextChapter(Integer.toString(readerBookFragment.read_view.mPosition), readerBookFragment.read_view.readdetial.getBookid() + "");
        if (retdir == null || retdir.getDir() == null) {
            T.showShort(mContext, "当前是最后一张");
        } else {
            Dir dir = retdir.getDir();
            readerBookFragment.next(dir);
            Log.d("chapterid", "ll_next= " + retdir.toString());
        }
    }

    public void previousChapter() {
        RetNextDir retdir = new BookDirDao(this).selectPreviousChapter(Integer.toString(readerBookFragment.read_view.mPosition), readerBookFragment.read_view.readdetial.getBookid() + "");
        if (retdir == null || retdir.getDir() == null) {
            T.showShort(mContext, "当前是第一章");
        } else {
            Dir dir = retdir.getDir();
            // The previous chapter is loaded through the same next(dir) call; only the lookup
            // differs.
            readerBookFragment.next(dir);

            Log.d("chapterid", "ll_next= " + retdir.toString());
        }
    }

    /**
     * Indices run from 0 to pageSize inclusive for the current chapter; above that the next
     * chapter loads, and below 0 the previous one. For example, with pageSize 10, index 11 calls
     * nextChapter, -1 calls previousChapter and 10 goes to changToPage(10).
     */
    public void pageChange(int index) {
        int pagesize = readerBookFragment.read_view.getPageSize();

        if (index > pagesize) {
            pageIndex = 1;
            nextChapter();
        } else if (index < 0) {
            pageIndex = 1;
            previousChapter();
        } else {
            // invalidate makes the read view redraw on the newly selected page.
            readerBookFragment.read_view.changToPage(index);
            readerBookFragment.read_view.invalidate();
        }
    }

    @OnClick(R.id.ll_share)
    public void shareClick(View view) {
        AndroidShare as = new AndroidShare(this, "哈哈---超方便的分享！！！", "http://share.example/images/cover/new/1e07fcac2c38a3cd.jpg");
        as.show();
        // Hides the menus after the share dialog is shown.
        centerclick = true;
        clickedCenter(centerclick);
    }

    @OnClick(R.id.iv_dir)
    public void ondirClicked(View view) {
        dirclick = true;
        // The directory opens for a result, which comes back through onActivityResult to the
        // fragment. dirclick makes onResume hide the menus.
        navigator.openDirMarkBookForResult(book, readerBookFragment.read_view.mPosition);
    }

    @OnClick(R.id.ll_search)
    public void onSearchClicked(View view) {
        navigator.openActivity(SearchActivity.class);

    }

    /**
     * 设置屏幕的亮度
     *
     * @param num 亮度
     */
    private void setScreenBrightness(float num) {
        // screenBrightness takes a value from 0.0 to 1.0 and affects only this window, leaving the
        // system setting as it is.
        WindowManager.LayoutParams lp = super.getWindow().getAttributes();
        lp.screenBrightness = num;
        super.getWindow().setAttributes(lp);
    }

    private void unregisterTime() {
        unregisterReceiver(timeChangedReceiver);
    }

    private void unregister() {
        unregisterReceiver(batteryChangedReceiver);
    }

    public void loadOnlineChapter(int pid, int position, boolean isLastPostion) {
        loadBookmark(pid, position, isLastPostion);
        readerBookFragment.read_view.invalidate();
    }

    public void loadBookmark(int dirIndex, int position, boolean isLastPosotion) {
        readerBookFragment.read_view.loadBookmark(dirIndex, position, isLastPosotion);
    }

    @Override
    protected void onResume() {
        // Settings are applied before super.onResume. setReaderState may then hide the menus if
        // the user is returning from the directory or purchase screens.
        Change();
        setReaderState();
        super.onResume();
        setBuyCharpterBackGroup();

        readerBookFragment.setNewCharpter(false);


    }

    public void setReaderState() {
        if (dirclick) {
            centerclick = true;
            dirclick = false;
            clickedCenter(centerclick);
        }
        // Paired with MobclickAgent.onPause in onPause for session analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        readerBookFragment.setLastReadRecond();
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in init from onCreate, so they are released in the
        // matching onDestroy.
        unregister();
        unregisterTime();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment; super.onActivityResult is not called.
        readerBookFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void setBuyCharpterBackGroup() {
        // The buy button is hidden when ReaderUtils.isMonthly holds and the book's for_vip is 1,
        // or when price is the string "0". Otherwise it keeps the selector background.
        if ((ReaderUtils.isMonthly(this) && book.getFor_vip() == 1) || price.equals("0")) {
            tv_right_buy.setVisibility(View.GONE);
        } else {
            tv_right_buy.setBackgroundResource(R.drawable.buy_shape_selector);
        }
    }

    /**
     * Closes only the page seek panel and clears both centerclick and progressclick.
     */
    public void setInVisiableSeekBar() {
        centerclick = false;
        progressclick = false;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[]{0, DensityUtils.dp2px(this, 100)});
        animator1.setDuration(500);
        animator1.start();
    }


    //当点击音量键上键时排到上一张
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        // Volume keys turn pages: the stored index, which defaults to 1, moves by one and goes
        // through pageChange, so stepping past either end changes chapter. For example, a stored 0
        // with volume up gives -1 and loads the previous chapter. Returning true keeps the system
        // volume from changing.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            pageIndex = (int) SPUtils.get(this, "read_pageindex", 1);
            pageIndex--;
            pageChange(pageIndex);
            // setPage then refreshes the seek bar's max and position from the stored index.
            setPage();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            pageIndex = (int) SPUtils.get(this, "read_pageindex", 1);
            pageIndex++;
            pageChange(pageIndex);
            setPage();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
