package com.beltetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsara.util.DisplayUtil;
import com.ixsara.util.ScreenAdapter;
import com.ixsara.util.http.BaseLoader;
import com.beltetec.framework.request.BusinessManager;
import com.beltetec.framework.util.Logger;

import java.util.List;
import java.util.Timer;

/**
 * Full-screen splash image with a "skip" label. A timer fires SlashWebTimerTask three seconds
 * after create.
 */
public class SlashWebActivity extends BaseActivity  {
    
	private String path = null;
	int counter = 0;
	ImageView imageView;
	TextView skipView;
	String action = null;
	boolean isClose = false;
	boolean active = true;
	String taskId = null;
	
	Handler handler = new SlashWebHandler(this);

	View.OnClickListener clickListener = new SlashWebClickListener(this);
	
	// 上报点击并关闭闪屏
	void reportClickAndFinish() {
		if( action != null && !action.equals("") && action.startsWith("url=") ){
			BusinessManager.getInstance(this).sendAdvRequest( "3", action.substring(4).trim(), taskId, 1);
			finish();
		}
	}
	
	/**
	 * Same prefix dispatch as the popup, but tagged "3". It also passes this splash's image path
	 * as "advurl".
	 */
	public final void handleAction(Context context, String action) {
		if( action == null || action.equals("") ){
			return;
		}
		if (action.startsWith("url=")) {
			String path = action.substring(4).trim();
			Intent intent = new Intent();
			intent.setClass(context, TopDataWeb.class);
			intent.putExtra("from", "3");
			intent.putExtra("path", path);
			intent.putExtra("advurl", this.path);
			intent.putExtra("taskid", this.taskId);
			context.startActivity(intent);
		} else if (action.startsWith("call=")) {
			String phone = action.substring(5).trim();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
			context.startActivity(intent);
		} else if (action.startsWith("app=")) {
			String packName = action.substring(4).trim();
			PackageManager pkManager = context.getPackageManager();
    		List<PackageInfo> pinfo = pkManager.getInstalledPackages(0);
    		boolean hasApp = false;
    		for(int i=0; i<pinfo.size(); i++){
    			if(pinfo.get(i).applicationInfo.packageName.equals(packName)){
    				hasApp = true;
    				break;
    			}
    		}
    		if(hasApp){
    			Intent intent = pkManager.getLaunchIntentForPackage(packName);
    			if(intent != null){ startActivity(intent); }
    		}
		} else {
			Intent intent = new Intent();
			intent.setClass(context, TopDataWeb.class);
			intent.putExtra("from", "3");
			intent.putExtra("path", action);
			intent.putExtra("advurl", this.path);
			intent.putExtra("taskid", this.taskId);
			context.startActivity(intent);
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView below, because a window feature cannot be requested
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		RelativeLayout relativeLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		 relativeLayout.setLayoutParams( galleryParams );
		 
		 imageView  = new ImageView(this);
		 RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
				 RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		 //设置拉伸模式
		 imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		 relativeLayout.addView( imageView, imageViewLayoutParams );
	
		 skipView = new TextView(this);
		 skipView.setText( "跳 过" );
		 // The label text starts from a base size of 13 and is scaled by the short side.
		 skipView.setTextSize( ScreenAdapter.getInstance().scaleShortSide(13));
		 skipView.setGravity( Gravity.CENTER );
		 
		 BitmapDrawable drawable  = (BitmapDrawable) DisplayUtil.getResourceDrawable(this, "drawable", "closebg" + ".png");
		 skipView.setBackgroundDrawable( drawable );
			 
			 // The skip label takes the size of its background bitmap, with each axis scaled
			 // separately.
			 int width = drawable.getBitmap().getWidth();
			 width = ScreenAdapter.getInstance().scaleShortSide(width);
			 
			 int height = drawable.getBitmap().getHeight();
			 height = ScreenAdapter.getInstance().scaleLongSide(height);
			
		 RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(width, height);
		 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		 // Inset 17 dp from the top-right corner.
		 buttonLayoutParams.rightMargin = DisplayUtil.dpToPx(this, 17.0F);
		 buttonLayoutParams.topMargin = DisplayUtil.dpToPx(this, 17.0F);
		 relativeLayout.addView(skipView, buttonLayoutParams);
		
		setContentView( relativeLayout );
		Intent intent = getIntent();
		this.path = intent.getStringExtra("path");
		this.action = intent.getStringExtra("action");
		taskId = intent.getStringExtra("taskid");
		// Defaults to false when the "close" extra is absent.
		isClose = intent.getBooleanExtra("close", false);
		Logger.d("SlashWebActivity", "path = " + this.path + " action = " + this.action+"isClose = "+isClose );
		skipView.setOnClickListener( clickListener );
		imageView.setOnClickListener( clickListener );
		loadDefaultBitmap(this.path);
		// The delay is 3000 ms. The task runs on the Timer's own thread, not the UI thread.
		new Timer().schedule( new SlashWebTimerTask(this), 3000L );
		
	}
	
	private void loadDefaultBitmap(String path){
		SlashWebLoadCallback loadCallback = new SlashWebLoadCallback(this);
		// The image loads asynchronously, and SlashWebLoadCallback receives the result.
		BaseLoader.getInstance( this ).load( path, null, loadCallback, "loadBitmapBackground", null);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed (it returns true and does nothing), so it cannot dismiss the splash.
		// All other keys get default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}
}
