/*
 * Base for activities that need per-activity dependency injection, a shared title bar and
 * analytics lifecycle reporting. In onCreate it builds an activity-scoped object graph by
 * extending the application graph with the subclass's getModules() plus an ActivityModule, then
 * injects the activity itself. As a result, @Inject fields are set as soon as super.onCreate
 * returns. Subclasses call injectViews and initTitleBarWithTitle after setContentView, and the
 * title-bar setters rely on the view fields that those calls fill. onResume and onPause report to
 * MobclickAgent.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.di.ActivityModule;
import com.beltetec.reader.zy.bb.R;
import com.umeng.analytics.MobclickAgent;

import dagger.ObjectGraph;

import java.util.List;

/**
 * Abstract Activity to set into action the field injection on any of
 * its subclasses. It also defines an abstract method
 * {@link #getModules()} which will be used to provide to the base Activity the
 * modules needed to perform injection.
 */
public abstract class BaseActivity extends FragmentActivity {

    public Context mContext;

    /**
     * Null until injectDependencies runs; inject does nothing while it is null.
     */
    private ObjectGraph activityScopeGraph;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        injectDependencies();
    }

    /******头部导航栏**********/
    private ImageView iv_back, iv_search;
    private TextView tv_title;
    private Button btn_next;

    /**
     * 添加顶部导航栏
     *
     * @param title 标题
     */
    public void initTitleBarWithTitle(String title) {
        // The subclass layout must contain all four ids, since the setText and setOnClickListener
        // calls below would fail on a missing view; the other title-bar setters also need this
        // method to have run first.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_title.setText(title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
    }
    /**
     * Handler for the back arrow; subclasses may override it to do more than finish.
     */
    public void doBack(){
        finish();
    }
    public void setBackImage(int resourceId){
        iv_back.setImageResource(resourceId);
    }
    /**
     * Search and next share the right-hand slot: showing one hides the other with GONE, while
     * hiding search uses INVISIBLE so it keeps its space.
     */
    public void setRightSearchBtn(boolean show){
        if(show){
            iv_search.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRightSearchClick();
                }
            });
        }else{
            iv_search.setVisibility(View.INVISIBLE);
        }
    }
    public void setRightNextBtn(boolean show,String title){
        if(show){
            btn_next.setVisibility(View.VISIBLE);
            btn_next.setText(title);
            iv_search.setVisibility(View.GONE);
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRightNextClick();
                }
            });
        }else{
            btn_next.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hooks invoked by the right-hand search and next buttons; subclasses override them to
     * react.
     */
    public void doRightSearchClick(){

    }
    public void doRightNextClick(){

    }

    public void inject(Object object){
        if (activityScopeGraph != null) {
            activityScopeGraph.inject(object);
        }
    }

    /**
     * getModules must return a mutable list, because ActivityModule is appended to it; the
     * resulting graph is kept for later inject calls.
     */
    private void injectDependencies() {
        ReaderApplication readerApplication = (ReaderApplication) getApplication();
        List<Object> activityScopeModules = getModules();
        activityScopeModules.add(new ActivityModule(this));
        activityScopeGraph = readerApplication.plus(activityScopeModules);
        inject(this);
    }

    /**
     * Method to inject views with Butter Knife.
     */
    public void injectViews() {
        // Binds the annotated view fields, so it must be called after setContentView.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract List<Object> getModules();


}
