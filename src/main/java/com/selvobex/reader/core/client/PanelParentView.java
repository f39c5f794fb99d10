/*
 * Builds the reader's top and bottom menu bars, adds them hidden to the reader container, and
 * slides them in and out together with the status bar. Most menu actions first ask PanelManager to
 * toggle this panel away, then open a secondary panel anchored to the top or bottom bar. Night/day
 * switching, sharing through the read-state listener, and an error-report dialog that posts to the
 * server through correct are handled here as well. The constructor runs init, which creates the
 * views that show and hide animate.
 */
package com.selvobex.reader.core.client;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.zy.bb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上下都有菜单
 */
public class PanelParentView extends AbstractPanel implements View.OnClickListener {

    /**
     * Both bars live in the reader container for this panel's lifetime and are only shown or
     * hidden, never removed here.
     */
    private View     topView;
    private View     bottomView;
    private TextView tv_toggle_night_day;

    public PanelParentView() {
        init();
    }

    public void init() {
        bottomView = View.inflate(BootStrap.context, R.layout.popu_parent_bottom, null);
        topView = View.inflate(BootStrap.context, R.layout.popu_parent_top, null);

        // Top bar height is the status bar height plus 48dp, so its content sits below the status
        // bar that show() reveals; for example a 24px status bar and a dpToPx(48) of 96 give
        // 120px.
        RelativeLayout.LayoutParams lpTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (ScreenUtils.getStatusBarHeight(BootStrap.context) +(int) ScreenUtils.dpToPx(48)));
        lpTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topView.setLayoutParams(lpTop);

        View viewStatusBar = topView.findViewById(R.id.ll_status_bar);
        // Spacer inside the top bar sized exactly to the status bar, pushing the toolbar content
        // down.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ScreenUtils.getStatusBarHeight(BootStrap.context));
        viewStatusBar.setLayoutParams(p);

        // Bottom bar is a fixed 57dp tall and pinned to the container bottom.
        RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) ScreenUtils.dpToPx(57));
        lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(lpBottom);


        // Adding both bars and then calling hide leaves the menu closed at start and hides the
        // status bar.
        ReaderEngine.getInstance().getContainer().addView(topView);
        ReaderEngine.getInstance().getContainer().addView(bottomView);
        hide();

        topView.findViewById(R.id.iv_marker).setOnClickListener(this); //书签
        topView.findViewById(R.id.iv_map).setOnClickListener(this);
        topView.findViewById(R.id.iv_share).setOnClickListener(this);
        topView.findViewById(R.id.iv_correct).setOnClickListener(this);
        
        bottomView.findViewById(R.id.rl_toggle_night_day).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_setting).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_directory).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_progress).setOnClickListener(this);

        tv_toggle_night_day = (TextView) bottomView.findViewById(R.id.tv_toggle_night_day);

        // The label names the mode a tap would switch to: in night mode it reads "白天" with ui_02,
        // otherwise "夜间" with ui_03.
        if (Setting.INSTANCE.isNightModel()) {
            Drawable top = BootStrap.context.getResources().getDrawable(R.drawable.ui_02);
            tv_toggle_night_day.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            tv_toggle_night_day.setText("白天");
        } else {
            tv_toggle_night_day.setText("夜间");
            Drawable top = BootStrap.context.getResources().getDrawable(R.drawable.ui_03);
            tv_toggle_night_day.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        }

        // Back button finishes the reader activity directly.
        topView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaderEngine.getInstance().getActivity().finish();
            }
        });
    }

    /**
     * Each bar starts its enter animation and becomes visible; the status bar is shown in step so
     * it does not cover the top bar.
     */
    @Override
    public void show() {
        if (topView != null) {
            topView.startAnimation(enterTop);
            topView.setVisibility(View.VISIBLE);
        }

        if (bottomView != null) {
            bottomView.startAnimation(enterBottom);
            bottomView.setVisibility(View.VISIBLE);
        }
        ScreenUtils.showOrGoneStatusBar(ReaderEngine.getInstance().getActivity(), true);
    }

    /**
     * Mirror of show: exit animations, views set to GONE, status bar hidden.
     */
    @Override
    public void hide() {
        if (topView != null) {
            topView.startAnimation(outTop);
            topView.setVisibility(View.GONE);
        }
        if (bottomView != null) {
            bottomView.startAnimation(outBottom);
            bottomView.setVisibility(View.GONE);
        }
        ScreenUtils.showOrGoneStatusBar(ReaderEngine.getInstance().getActivity(), false);
    }

    /**
     * Dispatches by view id, covering both bars' listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_toggle_night_day) {//昼夜模式
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            // A true result from toggleNightOrDay gets the day-mode label ("夜间", ui_03) and false
            // the night-mode label ("白天", ui_02), the same pairing init uses.
            if (toggleNightOrDay()) {
                tv_toggle_night_day.setText("夜间");
                Drawable top = BootStrap.context.getResources().getDrawable(R.drawable.ui_03);
                tv_toggle_night_day.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            } else {
                Drawable top = BootStrap.context.getResources().getDrawable(R.drawable.ui_02);
                tv_toggle_night_day.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                tv_toggle_night_day.setText("白天");
            }
        } else if (id == R.id.rl_setting) {//设置
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            new PanelSettingView(bottomView).show();
        } else if (id == R.id.iv_marker) { //书签
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            new PanelBookMarkView(topView).show();
        } else if (id == R.id.rl_directory) {//目录
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            new PanelChapterDirectroyView(bottomView).show();
        } else if (id == R.id.rl_progress) {
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            new PanelProgressView(bottomView).show();
        } else if (id == R.id.iv_map) {
        	// Nearby users need a session id; without one a tip is shown and the menu stays open,
        	// because the return comes before the panel toggle.
        	String session_id = (String) SPUtils.get(ReaderEngine.getInstance().getActivity(), "session_id", "");
    		if (session_id == null || session_id.equals("")) {
    			Tip.show("登录后才可查看附近的人！");
    			return;
    		}
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            new PanelMapView(bottomView).show();
        } else if (id == R.id.iv_share) {
            PanelManager.getInstance().showOrGone(PanelParentView.class);
            // Sharing only happens when a read-state listener is registered, and passes the
            // current chapter index from ChapterCache.
            if(ReaderEngine.getInstance().getReadStateChangeListener()!=null)
            	ReaderEngine.getInstance().getReadStateChangeListener().shareCallback(null,ChapterCache.CACHE.getCurrentIndex());
        } else if (id == R.id.iv_correct) {
        	// Report reasons; each becomes a map under key "content", which SimpleAdapter binds to
        	// tv_content.
        	String[] itemName = { "错字漏字","内容排版混乱","章节顺序错乱" , "章节缺失或重复","更新延迟或断更" };
        	List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
        	for (int i = 0; i < itemName.length; i++) {
    			Map<String, Object> listem = new HashMap<String, Object>();
    			listem.put("content", itemName[i]);
    			listems.add(listem);
    		}
        	
        	SimpleAdapter adapter = new SimpleAdapter(BootStrap.context, listems, R.layout.item_dialog_list_correct, new String[] { "content" },new int[] { R.id.tv_content });
        	DialogPlus dialog = new DialogPlus.Builder(BootStrap.context).setHeader(R.layout.view_dialog_correct_header)//
        		.setCancelable(true)
                .setGravity(DialogPlus.Gravity.CENTER)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    	// The tapped row position is sent as the error type, and only positions
                    	// above 0 dismiss the dialog and send a report. Integer.parseInt throws if
                    	// the cached book id is not numeric.
                    	if (position > 0) {
                    		dialog.dismiss();
                        	correct(Integer.parseInt(ChapterCache.CACHE.getBookId()), position, "default");
                    	}
                    }
                })//
                .setBackgroundColorResourceId(R.color.txt_dialog_bg)
                .create();
        	dialog.show();
        }
    }
    
    /**
     * Posts an error report with funid 82, the book id, the error type and errMsg as bug_content;
     * the only caller passes "default". The outcome is shown only as a tip.
     */
    private void correct(final int bookid, final int errType, final String errMsg) {
    	HPJsonRequest req = HPRequest.getJsonRequest(new IJsonRequestCallback() {
			@Override
			public void onResponse(JSONObject response) {
				Tip.show("报错成功！");
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Tip.show("网络连接失败！");
			}

			@Override
			public Map<String, String> getRequestParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("funid", "82");
	    		params.put("uuid", AppUtils.getUID(BootStrap.context));
	    		params.put("channel", AppUtils.getChannelId(BootStrap.context));
				params.put("bookid", "" + bookid);
				params.put("error_type", "" + errType);
				params.put("bug_content", errMsg);

				return params;
			}
		}, BootStrap.context);
		
		ReaderApplication.getRequestQueue().add(req);
    }
}
