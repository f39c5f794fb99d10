/*
 * Full-screen reading screen that hosts a ReaderBookFragment and drives its menus and reading
 * settings. onCreate takes the Book from the launch intent, binds views, registers time and
 * battery receivers and records the last-read time. On each resume, Change reapplies stored
 * preferences for font size, margin, brightness, font style, page-turn style, night mode, page
 * position and language, and onPause asks the fragment to save the reading record. Menus are
 * parked off-screen by translationY and slide in and out with ObjectAnimator. The flags
 * progressclick, moreclick, setingclick, centerclick and dirclick record which panels are open and
 * must stay in step with those animations.
 */
package com.beltetec.reader.newui.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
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
import com.beltetec.reader.domain.readbook.dao.BookMarkDao;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.newui.fragment.ReaderBookFragment;
import com.beltetec.reader.ui.activity.BaseActivity;
import com.beltetec.reader.ui.activity.ChangePagerActivity;
import com.beltetec.reader.ui.activity.FontActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;
import com.beltetec.reader.ui.widget.readBookView.AndroidShare;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;
import com.beltetec.reader.zy.bb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ReadBookActivity extends BaseActivity {

    /**
     * Intent extra keys. getLaunchIntent writes EXTRA_BOOK and, in the longer overload, the
     * chapter keys; init reads EXTRA_BOOK_ID and EXTRA_BOOK_NAME_ID.
     */
    public static final String EXTRA_BOOK = "extra_book";
    public static final String EXTRA_BOOK_ID = "extra_book_id";
    public static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";
    public static final String EXTRA_CHAPTER_NAME = "extra_chapter_name_id";
    public static final String EXTRA_CHAPTER_ID = "extra_chapter_id";
    public static final String EXTRA_COMFROMDIR_NAME = "extra_comfrom_dir_id";

    /**
     * Filled by ReadBookActivity$$InjectAdapter rather than constructed here; they stay null until
     * that injection has run.
     */
    @Inject public BookRackDao bookRackDao;
    @Inject BookDirPresenter presenter;
    @Inject Navigator navigator;
    @Inject BookMarkDao bookMarkDao;

    /**
     * Bound by ReadBookActivity$$ViewInjector from the layout set in onCreate; its reset clears
     * them to null, which is why Change checks tvSize first.
     */
    @InjectView(R.id.ll_bot_menu) LinearLayout llBotMenu;
    @InjectView(R.id.ll_second_bot_menu) RelativeLayout llSbottMenu;
    @InjectView(R.id.rl_second_setting) RelativeLayout llSbotszMenu;

    @InjectView(R.id.rl_top_menu) RelativeLayout llFtopMenu;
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

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Scratch value for the volume-key handler; onKeyDown reloads it from read_pageindex on every
     * press.
     */
    private int pageIndex;
    /**
     * Assigned by every constructor call, so getInstance returns the most recently constructed
     * activity.
     */
    private static  ReadBookActivity mInstance;
    public String content;
    public String bookname;

    private User user;
    public String bookid;
    /**
     * Panel state: progressclick tracks the progress panel, moreclick the top more panel,
     * setingclick the settings panel, centerclick the main top and bottom menus, and dirclick
     * requests that the menus close on the next onResume.
     */
    public boolean progressclick = false;
    public boolean moreclick = false;
    public boolean setingclick = false;
    public boolean response = false;
    public boolean dirclick = false;//目录点击了
    public boolean centerclick = false;
    public ReadBookActivity(){
          mInstance = this;
    }
    /**
     * The book goes in as an extra, so Book must be Serializable or Parcelable; onCreate reads it
     * back under the same key.
     */
    public static Intent getLaunchIntent(Context context, Book book) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        return intent;
    }
    /**
     * Adds the chapter id, chapter name and come-from-directory flag alongside the book; this
     * class itself reads none of those three keys.
     */
    public static Intent getLaunchIntent(Context context, Book book,String chapter_id,String chapter_name,boolean comefromdir) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        intent.putExtra(EXTRA_CHAPTER_ID, chapter_id);
        intent.putExtra(EXTRA_CHAPTER_NAME, chapter_name);
        intent.putExtra(EXTRA_COMFROMDIR_NAME, comefromdir);
        return intent;
    }
    private static void throwIllegalArgumentException() {
        throw new IllegalArgumentException(
                "BookActivity has to be launched using a book identifier as extra");
    }
    /**
     * Returns whatever the last constructor call stored; null before any ReadBookActivity has been
     * created.
     */
    public static ReadBookActivity getInstance() {
        return mInstance;
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_read_book);
        // The book extra is required at this point; its price is kept for setBuyCharpterBackGroup,
        // which runs on every resume.
        book = (Book) getIntent().getExtras().get(EXTRA_BOOK);
        price=book.getPrice();
        // Views must be bound before init and initBgSelect, because init moves the menu views and
        // initBgSelect adds swatches to ll_bgcolor_select.
        injectViews();
        init();
        initBgSelect();
        // Records a read time for this book's id in the bookshelf store on every creation of the
        // screen.
        bookRackDao.setLastReadTime(book.getBook_id());
    }

    private Book book;
    private BookLastRead lastRead;
    private String price;
    /**
     * The time and battery receivers are registered from init and unregistered in onDestroy;
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * so the two calls must stay paired.
     */
    private void registerTime() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(timeChangedReceiver, filter);
    }
    private void register() {
        // Battery change is a sticky broadcast, so the receiver also gets the latest battery state
        // right after registering.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryChangedReceiver, filter);
    }

    /**
     * Reads the id and name extras, finds the fragment, parks the menus off-screen, then starts
     * listening for battery and minute-tick broadcasts.
     */
    private void init() {
        bookid=getIntent().getExtras().getString(EXTRA_BOOK_ID);
        bookname=getIntent().getExtras().getString(EXTRA_BOOK_NAME_ID);
        initializeBookreaderFragment();
        inintTranslationY();
        register();
        registerTime();
    }


    /**
     * Brightness slider listener; it acts only when the user releases the thumb, not while
     * dragging.
     */
    public class SeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
            // Maps the slider's 0–255 range onto the window's 0–1 brightness; for example,
            // progress 128 gives about 0.502.
            float tmpInt = seekBar.getProgress()/255f;
            try {
                // Writing the system setting as well means setLight reads this value back as the
                // starting brightness on the next resume.
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        seekBar.getProgress());
            } catch (SecurityException e) {
                // Without the grant only this window's brightness changes.
            }
            setScreenBrightness(tmpInt);
        }
    }
    /**
     * Reads the saved font name, using a fixed default when none is stored, then applies it to the
     * fragment and shows it in tvStyle.
     */
    private void setTextStyle(){

        String tempfont=null;
               String tmpSharefont=(String)SPUtils.get(this, "pref_rb_tface", "宋体");
            if(false){
               tmpSharefont=tempfont;
            }
        readerBookFragment.setReadStyle(tmpSharefont);
        tvStyle.setText(tmpSharefont);
    }
    /**
     * Reads the saved page-turn style, shows it in tvPagerStyle and passes the same string to the
     * fragment's setTurnpageAnim.
     */
    public void setPagerStyle(){
       String tmpSharePager=(String)SPUtils.get(this, "pref_anic","左右覆盖");
        tvPagerStyle.setText(tmpSharePager);
        readerBookFragment.setTurnpageAnim(tmpSharePager);
    }
    /**
     * Restores the saved margin before attaching the fragment's listener, so on the first call the
     * restore itself does not reach that listener.
     */
    private void setRadioGroup() {
         setLastMgState();
         rgMarginSelector.setOnCheckedChangeListener(readerBookFragment.rgMarginChangeListener);
    }
    private void setLastMgState() {
        // The preference stores a radio button resource id; any other value, including the default
        // 0, selects the left margin button.
        int tem=(Integer)SPUtils.get(this, "pref_margin_state",0);
        int tempstate;
        switch (tem){
            case R.id.rb_txtmargin_right:
                tempstate=R.id.rb_txtmargin_right;
                break;
            case R.id.rb_txtmargin_left:
                tempstate=R.id.rb_txtmargin_left;
                break;
            default:
                tempstate=R.id.rb_txtmargin_left;
                break;
        }
        rgMarginSelector.check(tempstate);
    }
    ReaderBookFragment readerBookFragment;
    /**
     * Looks up the fragment declared in activity_read_book under f_book_rack; the handlers below
     * use it without a null check, so the layout must contain it.
     */
    private void initializeBookreaderFragment() {
        readerBookFragment = (ReaderBookFragment) getSupportFragmentManager().findFragmentById(R.id.f_book_rack);
    }

    /**
     * Parks each menu off-screen: top menu up 50dp, bottom menu down 50dp, more panel up 100dp,
     * progress panel down 100dp and settings panel down 600dp, converted to pixels by
     * DensityUtils.dp2px. The click handlers animate the menus between these offsets and 0.
     */
    private void inintTranslationY() {
        llFtopMenu.setTranslationY(DensityUtils.dp2px(this, -50));
        llBotMenu.setTranslationY(DensityUtils.dp2px(this, +50));
        llStoptMenu.setTranslationY(DensityUtils.dp2px(this, -100));
        llSbottMenu.setTranslationY(DensityUtils.dp2px(this, 100));
        llSbotszMenu.setTranslationY(DensityUtils.dp2px(this, 600));
    }
    /**
     * Page slider listener; on release it passes the progress to pageChange and saves it under
     * read_pageindex, the same key onKeyDown and setProgress read.
     */
    public class SeekBarPageChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
            int tmpInt = seekBar.getProgress();
            pageChange(tmpInt);
            SPUtils.put(ReadBookActivity.this,"read_pageindex",tmpInt);
        }
    }
    /**
     * The slider spans 0–255 to match Settings.System.SCREEN_BRIGHTNESS. The current system value,
     * or 100 if the setting is absent, seeds both the window brightness and the thumb position;
     * for example, 200 gives 200/255, about 0.78.
     */
    private void setLight() {
        seekBarLight.setMax(255);
        int normal = Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 100);
        setScreenBrightness(normal/255f);
        seekBarLight.setProgress(normal);
        // Replaces any listener set on an earlier resume, since Change calls setLight every time.
        seekBarLight.setOnSeekBarChangeListener(new SeekBarChangeListenerImp());
    }
    private void setPage(){
    }
    private void setProgress() {
       int step=(Integer)SPUtils.get(this,"read_pageindex",0);
        sbPageChange.setProgress(step);//恢复记录
        sbPageChange.setOnSeekBarChangeListener(new SeekBarPageChangeListenerImp());
    }

    /**
     * Each call returns a new list holding a single BookUIModule for the base class.
     */
    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }

    /**
     * The parameter, not the field, picks the branch. false shows the top and bottom menus and
     * sets centerclick. true hides the progress panel if it is open; otherwise it hides both menus
     * and also closes the settings and more panels when their flags say they are open.
     * addMarkOnclick, shareClick and setReaderState pass true to force the menus shut.
     */
    public void clickedCenter(boolean centerclick){
        if(!centerclick){
            this.centerclick=true;
            // Slides the bottom menu up from 50dp to 0 and the top menu down from -100dp to 0,
            // each over 500ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[] {DensityUtils.dp2px(ReadBookActivity.this, 50), 0});
            objectAnimator.setDuration(500);
            objectAnimator.start();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[] {DensityUtils.dp2px(ReadBookActivity.this, -100), 0});
            objectAnimator1.setDuration(500);
            objectAnimator1.start();
        }else{
            // With the progress panel open, only that panel slides away, because the main menus
            // were already hidden when it opened.
            if(progressclick){
                this.centerclick=false;
                progressclick=false;
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 100)});
                objectAnimator3.setDuration(500);
                objectAnimator3.start();
            }else {
                this.centerclick=false;
                ivMore.setImageResource(R.drawable.read_down_icon);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 50)});
                objectAnimator.setDuration(500);
                objectAnimator.start();
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, -100)});
                objectAnimator1.setDuration(500);
                objectAnimator1.start();
                // The settings panel closes only when both its flag and its visibility agree, and
                // the flag is cleared only in that case.
                if(setingclick){
                    if(llSbotszMenu.getVisibility()==View.VISIBLE){
                        setingclick=false;//底部隐藏
                        llSbotszMenu.setVisibility(View.GONE);
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(llSbotszMenu, "translationY", new float[] {llSbotszMenu.getTranslationY(), 600});
                        objectAnimator2.setDuration(500);
                        objectAnimator2.start();
                        llSbotszMenu.setVisibility(View.GONE);
                    }
                }
                if(moreclick){
                    moreclick=false;//顶部隐藏
                    ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[] {llStoptMenu.getTranslationY(),DensityUtils.dp2px(ReadBookActivity.this, -100)});
                    objectAnimator4.setDuration(500);
                    objectAnimator4.start();
                   ivMore.setImageResource(R.drawable.read_down_icon);
                    llStoptMenu.setVisibility(View.GONE);
                }
            }
        }
    }
    //----------------------------------进度条------------------------------------------
    @OnClick(R.id.iv_progress)public void onProgressClicked(View v){
        setPage();
        // Toggles the progress panel. Opening hides both main menus quickly (200ms) while the
        // panel rises over 500ms, and also closes the more panel; closing only slides the panel
        // back down 100dp.
        if(!progressclick){
            progressclick=true;
            //底部菜单隐藏
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 50)});
            objectAnimator.setDuration(200);
            objectAnimator.start();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(llFtopMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, -100)});
            objectAnimator1.setDuration(200);
            objectAnimator1.start();
            //进度条上移
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[] {DensityUtils.dp2px(ReadBookActivity.this, 100), 0});
            objectAnimator3.setDuration(500);
            objectAnimator3.start();
            setTopSecondMeun();
        }else {
            progressclick=false;
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 100)});
            objectAnimator3.setDuration(500);
            objectAnimator3.start();
        }
    }
    //------------------------------------------顶部菜单隐藏--------------------------
    private void setTopSecondMeun() {
        // Shared by onProgressClicked and onSettingClicked so that opening either panel closes the
        // more panel; unlike onMoreClicked, it leaves the ivMore icon unchanged.
        if(llStoptMenu.getVisibility()==View.VISIBLE){
            moreclick=false;//顶部隐藏
            llStoptMenu.setVisibility(View.GONE);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[] {llStoptMenu.getTranslationY(),DensityUtils.dp2px(ReadBookActivity.this, -100)});
            objectAnimator4.setDuration(500);
            objectAnimator4.start();
        }
    }
    //-------------------------------------更多图标点击------------------------------------------
    @OnClick(R.id.iv_right_more) public void onMoreClicked(View v){
       // moreclick decides the direction; the icon switches between the close drawable and the
       // down drawable so it matches the panel's new state.
       if(!moreclick){//下执行
           llStoptMenu.setVisibility(View.VISIBLE);
           moreclick=true;
           ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[] {llStoptMenu.getTranslationY(), DensityUtils.dp2px(ReadBookActivity.this, 50)});
           objectAnimator.setDuration(500);
           objectAnimator.start();
           ivMore.setImageResource(R.drawable.read_close_menu_icon);
       }else{
           moreclick=false;
           ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llStoptMenu, "translationY", new float[] {llStoptMenu.getTranslationY(),DensityUtils.dp2px(ReadBookActivity.this, -100)});
           objectAnimator.setDuration(500);
           objectAnimator.start();
           ivMore.setImageResource(R.drawable.read_down_icon);
           llStoptMenu.setVisibility(View.GONE);
       }
    }//日夜切换
    @OnClick(R.id.iv_right_light) public void onLightClicked(View v){
       // The icon is chosen from the value stored before changeNightAndDay runs: 1 shows the
       // closed lamp, any other value the open lamp.
       int colorFilter=(Integer)SPUtils.get(this,"pref_night",0);
        if(colorFilter==1){//带电的image
            ivLight.setImageResource(R.drawable.read_lamp_close_icon);
        }else{
            ivLight.setImageResource(R.drawable.read_lamp_open_icon);
        }
        readerBookFragment.changeNightAndDay(colorFilter);
    }
    ///换肤功能
    private void initBgSelect() {
        // Builds six background swatches inside ll_bgcolor_select, one inflated item each; the
        // stored pref_skin_bg index, 3 when unset, decides which swatch starts with its check mark
        // shown.
        final ImageView[] bgSelects = new ImageView[6];

        for(int i = 0; i < 6; i++) {
            View view_item = getLayoutInflater().inflate(R.layout.layout_radio_bgcolor_selector, null);
            final ImageView ivBgSelect = (ImageView) view_item.findViewById(R.id.iv_select_bg);
            final ImageView ivSelected = (ImageView) view_item.findViewById(R.id.iv_selected);

            if(i == (Integer)SPUtils.get(this,"pref_skin_bg", 3)) ivSelected.setVisibility(View.VISIBLE);

            final int index = i;
            // Drawables are resolved by name, so index 2 looks up read_bg_2; getIdentifier returns
            // 0 when no such drawable exists.
            int image_id = getResources().getIdentifier("read_bg_" + index, "drawable", getPackageName());
            // All six check marks are stored before any click can run, because clicks arrive only
            // after this loop ends, so the listener below always sees the full array.
            bgSelects[index]=ivSelected;
            ivBgSelect.setImageResource(image_id);
            ll_bgcolor_select.addView(view_item);
            final int position=index;
            ivBgSelect.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {//换肤
                    // Clears every check mark, shows this one, saves its index and asks the
                    // fragment to apply the background.
                    for (ImageView view : bgSelects) {
                        view.setVisibility(View.GONE);
                    }
                    ivSelected.setVisibility(View.VISIBLE);
                    SPUtils.put(ReadBookActivity.this,"pref_skin_bg",position);
                    readerBookFragment.setBg();
                }
            });
        }
    }
    //------------------返回------------------
    @OnClick(R.id.ll_left_return) public void onReturnClicked(View v){//finish这个activity..
        finish();
    }
    //-----------------------------设置一级菜单------------------------------
    @OnClick(R.id.iv_set) public void onSettingClicked(View v){
       // Only opens the settings panel; tapping again while setingclick is true does nothing,
       // because closing happens in clickedCenter.
       if(!setingclick){
           setingclick=true;
           ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llBotMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 50)});
           objectAnimator.setDuration(500);
           objectAnimator.start();
           llSbotszMenu.setVisibility(View.VISIBLE);
           ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(llSbotszMenu, "translationY", new float[] {DensityUtils.dp2px(ReadBookActivity.this, 600), 0});
           objectAnimator1.setDuration(500);
           objectAnimator1.start();
            setTopSecondMeun();//顶部更多图标点击需要隐藏
       }
    }
    //------------------------------添加书签----------------------------
    @OnClick(R.id.ll_bookmark) public void addMarkOnclick(View v){
        // Asks the fragment for a bookmark at the current position and stores it only if haveExit
        // reports it absent; either way, the menus are then forced closed.
        BookMark book_mark=readerBookFragment.setBookMark();
       if(!bookMarkDao.haveExit(book_mark)){
           bookMarkDao.add(book_mark);
           T.showShort(this, "添加成功");
       }else{
           T.showShort(this, "已添加到书签");
       }
        centerclick=true;
       clickedCenter(centerclick);
    }
    @OnClick(R.id.tv_right_buy) public void buyAllBookOnclick(View v){//购买本书的所有章节
        // Sets dirclick so setReaderState closes the menus when this activity resumes after the
        // login or payment screen.
        user = readerBookFragment.userDao.select();
           dirclick = true;
        // With no stored user, the login screen opens instead of payment.
        if(user == null) {
            T.showShort(this, getString(R.string.login_note));
            navigator.openActivity(LoginActivity.class);
        } else {
            navigator.openActivity(PaymentActivity.class);
        }
    }
    //-------------------------语言转换------------------------------------------
    @OnClick(R.id.tv_language) public void changeLanguage(View v){
        // Flips the stored boolean; setLanguage applies the same value to tv_language on each
        // resume.
        boolean language=(boolean)SPUtils.get(this, "read_language",false);
        if(language){
            language=false;
        }else{
            language=true;
        }
        tv_language.setSelected(language);
        SPUtils.put(this, "read_language",language);

    }
    //--------------------------改变字体---------------------------------------------
    @OnClick(R.id.iv_size_minu) public void onSizeMinClicked(View v){
        // The fragment returns the new size, shown with a suffix, so 18 becomes 18号.
        int fontsize=readerBookFragment.fontMinusClick();
        tvSize.setText(fontsize+"号");
    }
    /**
     * Reapplies every stored reading setting to the views and the fragment; onResume calls it so
     * that choices made in FontActivity, ChangePagerActivity and similar screens take effect on
     * return. The tvSize check skips everything while views are unbound.
     */
    public void Change(){
        // Falls back to the application's default font size when none has been saved.
        int fontsize=(Integer) SPUtils.get(this, "pref_font_size", ReaderApplication.getInstance().getDefaultFontSize());
        if(tvSize!=null){
            tvSize.setText(fontsize+"号");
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
        boolean language=(boolean)SPUtils.get(this, "read_language",false);
        tv_language.setSelected(language);
    }
    /**
     * Takes the position from the fragment's mposition and writes it to read_pageindex, so the
     * slider and the volume-key handler start from the same value.
     */
    private void setpageProgress() {
        sbPageChange.setProgress(readerBookFragment.mposition);//恢复记录
        sbPageChange.setOnSeekBarChangeListener(new SeekBarPageChangeListenerImp());
        SPUtils.put(this, "read_pageindex",readerBookFragment.mposition);
    }
    private void setNightmode() {
        int colorFilter=(Integer)SPUtils.get(this,"pref_night",0);
        // Here 0 selects the closed lamp and any other value the open lamp.
        if(colorFilter==0){//带电的image
            ivLight.setImageResource(R.drawable.read_lamp_close_icon);
        }else{
            ivLight.setImageResource(R.drawable.read_lamp_open_icon);
        }
    }
    @OnClick(R.id.iv_size_plus) public void onSizePlusClicked(View v){
        int fontsize=readerBookFragment.fontPlusClick();
        tvSize.setText(fontsize+"号");
    }
    //-------------------------更多字体--------------------------------------------------------
    @OnClick(R.id.tv_text_style) public void onMoreStyleClicked(View v){
        navigator.openActivity(FontActivity.class);
    }
    //-------------------------------更多翻页效果--------------------------------------------------------
    @OnClick(R.id.ll_change_pager) public void onChangePagerClicked(View v){
        navigator.openActivity(ChangePagerActivity.class);
    }

    @OnClick(R.id.ll_next) public void onPageChangetoNext(View v){
      nextChapter();
    }
    @OnClick(R.id.ll_pre) public void onPageChangetoPre(View v){
        previousChapter();
    }
    public void nextChapter(){

    }
    public void previousChapter(){

    }
    public void pageChange(int pageindex){

    }



    //--------------------------------------------分享事件-------------------------------
    @OnClick(R.id.ll_share) public void shareClick(View v){
        // Opens the share dialog with fixed text and image, then forces the menus closed.
        AndroidShare as = new AndroidShare(
              this,
                "哈哈---超方便的分享！！！",
                "http://share.example/images/cover/new/1e07fcac2c38a3cd.jpg");
        as.show();
        centerclick=true;
        clickedCenter(centerclick);
    }
    //----------------------------------------跳转到目录点击-------------------------
    @OnClick(R.id.iv_dir) public void ondirClicked(View v){
        // Only sets dirclick; the menus close on the next onResume through setReaderState.
        dirclick=true;
    }
    //-----------------------------搜索点击
    @OnClick(R.id.ll_search) public void onSearchClicked(View v){
          navigator.openActivity(SearchActivity.class);
    }

// ----------------------------改变屏幕亮度---------------------------------
    private void setScreenBrightness(float num) {
        //设置当前activity的屏幕亮度
        WindowManager.LayoutParams lp = super.getWindow()
                .getAttributes();
        //0到1,调整亮度暗到全亮
        lp.screenBrightness = Float.valueOf(num);
         // The attributes take effect only when set back on the window; changing lp alone has no
         // effect.
         super.getWindow().setAttributes(lp);
    }

private BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code, which
        // is why registerTime registers this one at runtime.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm");
            String time = simpledateformat.format(new Date());

        }
    }
};

    private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
             int percent = level * 100 / scale;
        }
    }
};

    /**
     * Receivers are unregistered before super.onDestroy, mirroring their registration in init.
     */
    @Override protected void onDestroy() {
        unregister();
        unregisterTime();
         super.onDestroy();
    }

    private void unregisterTime() {
        unregisterReceiver(timeChangedReceiver);
    }
    private void unregister() {
        unregisterReceiver(batteryChangedReceiver);
    }


    /**
     * Delegates to loadBookmark, then calls invalidate on the fragment's read_view so the page is
     * drawn again.
     */
    public void loadOnlineChapter(final int pid,
                                  final int cid,
                                  final boolean boolStart){
       loadBookmark(pid,cid,boolStart);
       readerBookFragment.read_view.invalidate();
    }
    public void loadBookmark(int pid,int cid,boolean boolStart) {

    }
    /**
     * Order: stored settings are reapplied, a pending dirclick closes the menus, the base resume
     * runs, then the buy button is refreshed and the fragment is told the chapter is not new.
     */
    @Override protected void onResume() {
        Change();
        setReaderState();
        super.onResume();
        setBuyCharpterBackGroup();
        readerBookFragment.setNewCharpter(false);
    }

   /**
    * Consumes the flag set by ondirClicked or buyAllBookOnclick, so the menus close once on return
    * and not on later resumes.
    */
   public void  setReaderState(){
        if(dirclick){//点击了
            centerclick=true;
            dirclick=false;
            clickedCenter(centerclick);
        }

    }
    @Override protected void onPause() {
        // Saves the reading record before the base pause handling, on every pause, including when
        // another screen opens on top.
        readerBookFragment.setLastReadRecond();
        super.onPause();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every result unchanged to the fragment.
        readerBookFragment.onActivityResult(requestCode,resultCode,intent);
    }
    private void setBuyCharpterBackGroup() {
        //vip 会员,则直接阅读
        if(ReaderUtils.isMonthly(this)&&book.getFor_vip()==1||price.equals("0")){
            tv_right_buy.setVisibility(View.GONE);
        }else{
            tv_right_buy.setBackgroundResource(R.drawable.buy_shape_selector);
        }
    }
    //阅读页面点击控件隐藏
    public void setInVisiableSeekBar() {
        // Public counterpart to the progress-panel branch of clickedCenter: it clears both flags
        // and slides the panel down 100dp.
        centerclick=false;//底部隐藏
        progressclick=false;
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(llSbottMenu, "translationY", new float[] {0, DensityUtils.dp2px(ReadBookActivity.this, 100)});
        objectAnimator3.setDuration(500);
        objectAnimator3.start();
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down turn pages and return true, so the system volume does not change;
        // other keys, including back, go to the base class. Each press reads read_pageindex fresh
        // with default 1, so a stored 5 passes 4 for volume up and 6 for volume down.
        boolean isConsumed=true;
        if(keyCode==KeyEvent.KEYCODE_VOLUME_UP){
            pageIndex=(Integer)SPUtils.get(this, "read_pageindex",1);
            pageIndex--;
            pageChange(pageIndex);//点击上一页
            setPage();
        }else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
        //点击下一页即可
            pageIndex=(Integer)SPUtils.get(this, "read_pageindex",1);
            pageIndex++;
            pageChange(pageIndex);
            setPage();
        }else{
            isConsumed=super.onKeyDown(keyCode,event);
        }
        return isConsumed;
    }
}
