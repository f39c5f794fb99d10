package com.beltetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixsara.util.CachePathUtil;
import com.ixsara.util.DisplayUtil;
import com.ixsara.util.cache.CacheEntry;
import com.ixsara.util.cache.CacheStore;
import com.ixsara.util.http.ImageLoader;
import com.beltetec.framework.request.BusinessManager;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.view.GalleryAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Gallery of up to four images, each with its own action, read from the extras path1..path4 and
 * action1..action4. One numbered page button is shown per image.
 */
public class TopDataView extends BaseActivity {

	
	private String[] paths = null;
	String[] actions = null;
	int counter = 0;
	Button hideButton = null;
	Gallery gallery = null;
	GalleryAdapter adapter = null;
	Bitmap[] bitmaps = null;
	RelativeLayout contentLayout = null;
	Button pageButton1 = null;
	Button pageButton2 = null;
	Button pageButton3 = null;
	Button pageButton4 = null;
	int count = 1;
	int selectedIndex = 0;
	String taskId = null;

	
	private RelativeLayout createLayout(Context context){
		RelativeLayout relativeLayout = new RelativeLayout(context);
		
		try {
			 RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
             relativeLayout.setLayoutParams( galleryParams );
			 
		     RelativeLayout layout = new RelativeLayout(context);
		     // A centred 240x320 dp box holds the gallery, the close button and the page bar.
		     int layoutWidth = DisplayUtil.dpToPx(context, 240.0F);
			 int layoutHeight = DisplayUtil.dpToPx(context, 320.0F);
				
			 RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			 layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			 relativeLayout.addView(layout, layoutParams);
			 
			 gallery = new Gallery(context);
			 RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				    
				    layout.addView(gallery, imageViewLayoutParams);
				    
			 hideButton = new Button(context);
			 hideButton.setText("关闭");
			 RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 buttonLayoutParams.rightMargin = 5;
			 buttonLayoutParams.topMargin = 5;
			 layout.addView(hideButton, buttonLayoutParams);
			 
			 // The page buttons sit in a horizontal row at the bottom-right of the box, with 5 px
			 // margins.
			 LinearLayout pageLayout = new LinearLayout( context );
			 RelativeLayout.LayoutParams pageButtonLayoutParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 pageButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			 pageButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 pageButtonLayoutParams.rightMargin = 5;
			 pageButtonLayoutParams.bottomMargin = 5;
			 pageLayout.setOrientation( LinearLayout.HORIZONTAL );
			 layout.addView( pageLayout, pageButtonLayoutParams ) ;
			 
			 LinearLayout.LayoutParams pageLayoutParams = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 pageButton1 = new Button( context );
			 pageButton1.setText( "1" );
			 pageButton1.setTextSize( TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(context, 10.0F));
			 pageLayout.addView( pageButton1, pageLayoutParams );
			
			 pageButton2 = new Button( context );
			 pageButton2.setText( "2" );
			 pageButton2.setTextSize( TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(context, 10.0F));
			 pageLayout.addView( pageButton2, pageLayoutParams );
			 
			 pageButton3 = new Button( context );
			 pageButton3.setText( "3" );
			 pageButton3.setTextSize( TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(context, 10.0F));
			 pageLayout.addView( pageButton3, pageLayoutParams );
			 
			 pageButton4 = new Button( context );
			 pageButton4.setText( "4" );
			 pageButton4.setTextSize( TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPx(context, 10.0F));
			 pageLayout.addView( pageButton4, pageLayoutParams );
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		
		return relativeLayout;
	}
	
	AdapterView.OnItemClickListener itemClickListener = new TopDataItemClickListener(this);
	
	Handler handler = new TopDataHandler(this);
	
	/**
	 * Reports with code "4" and closes only when the selected item's action starts with "url=".
	 * selectedIndex must lie within actions.
	 */
	final void openCurrentUrl(){
		if( actions != null && !actions.equals("") && actions[selectedIndex] != null && actions[selectedIndex].startsWith("url=")) {
			BusinessManager.getInstance(this).sendAdvRequest( "4", 
					actions[selectedIndex].substring(4).trim(),taskId,1);
			finish();
		}
	}
	
	View.OnClickListener clickListener = new TopDataClickListener(this);

	/**
	 * Requires paths and bitmaps from onCreate, both of the same length. Each slot is decoded from
	 * its cached file, or downloaded, saved under a timestamp name and recorded in CacheStore
	 * keyed by path. An exception ends the loop and leaves the later slots null.
	 */
	public final void loadImages(){
		try { 
			for( int i=0; i< paths.length; i++ ){
				Logger.d("PupWindowMutiActivity", "loadImages_images[" + i + "]=" + paths[i] );
			}
			
			String extStorage = CachePathUtil.getCachePath( this );
			File  tmpFolder = new File( extStorage );
			
			// The folder must exist before saveBitmap writes into it.
			if( !tmpFolder.exists() ){
				tmpFolder.mkdirs();
			}
			
			for( int i=0; i< bitmaps.length; i++ ){
				CacheEntry remoteCacheEntry = CacheStore.getInstance( this ).get( paths[i] );
									
				if( remoteCacheEntry == null ){//无缓存情况
					ImageLoader loader  = ImageLoader.getInstance( this );
					bitmaps[i] = loader.loadBitmap( paths[i] );
					if( bitmaps[i] != null ){
						String fileName =  FileUtils.getCurrentTimestamp() + ".png";
						String filePath = extStorage + "/" + fileName;
						FileUtils.saveBitmap( bitmaps[i], filePath );
						CacheStore.getInstance( this ).put( paths[i], extStorage + "/" + fileName);
					}
				}
				else{//有缓存情况
					File file = new File(remoteCacheEntry.value);	
					FileInputStream in = new FileInputStream(file);
					try {
						bitmaps[i] = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				}
			}						
		} 
		catch (Exception e) {
			Logger.d("PupWindowMutiActivity", "ex=" + e.getMessage() );
			e.printStackTrace();
		}
	}
	 
	
	/**
	 * Same prefix dispatch, tagged "4", with id sent as the taskid. Only the fallback branch also
	 * finishes this activity.
	 */
	public final void handleAction(String actionurl, String id) {
		Logger.d("PupWindowMutiActivity", "actionurl = " + actionurl);
		if( actionurl == null || actionurl.equals("") ){
			return;
		}
		if (actionurl.startsWith("url=")) {
			String path = actionurl.substring(4).trim();
			Intent intent = new Intent();
			intent.setClass(this, TopDataWeb.class);
			intent.putExtra("from", "4");
			intent.putExtra("path", path);
			intent.putExtra("taskid", id);
			startActivity(intent);
		} else if (actionurl.startsWith("call=")) {
			String phone = actionurl.substring(5).trim();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
			startActivity(intent);
		} else if (actionurl.startsWith("app=")) {
			String packName = actionurl.substring(4).trim();
			PackageManager pkManager = getPackageManager();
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
    			if(intent != null){
    				startActivity(intent);
    			}
    		}
		} else {
			Intent intent = new Intent();
			intent.setClass(this, TopDataWeb.class);
			intent.putExtra("path", actionurl);
			intent.putExtra("from", "4");
			intent.putExtra("taskid", id);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		contentLayout = createLayout( this );
		setContentView( contentLayout );
		// Hidden from the start, though it still gets the click listener.
		hideButton.setVisibility( View.GONE );
		gallery.setOnItemClickListener( itemClickListener );
		hideButton.setOnClickListener( clickListener );
		pageButton1.setOnClickListener( clickListener );
		pageButton2.setOnClickListener( clickListener );
		pageButton3.setOnClickListener( clickListener );
		pageButton4.setOnClickListener( clickListener );
		
		try {
			Intent intent = getIntent();
			// Counts consecutive non-empty extras from path1 to path4 and stops at the first gap.
			// For example, path1, path2 and path4 give a count of 2. count starts at 1, so it
			// stays 1 even when path1 is missing.
			for( int i=1; i<5; i++ ) {
				String path = intent.getStringExtra( "path" + i );
				if( path == null || path.length() <=0 )
					break;
				count = i;
			}
			taskId = intent.getStringExtra("taskid");
			// All three arrays have count slots, and slot i holds extras path(i+1) and
			// action(i+1).
			paths = new String[count];
			bitmaps = new Bitmap[count];
			actions = new String[count];
			for( int i=0; i<count; i++ ) {
				paths[i] = intent.getStringExtra( "path" + (i + 1) );
				actions[i] = intent.getStringExtra( "action" + ( i + 1 ) );
			}
			// Exactly the first count page buttons stay visible.
			switch( count ) {
				case 1 : {
					pageButton1.setVisibility( View.VISIBLE );
					pageButton2.setVisibility( View.GONE );
					pageButton3.setVisibility( View.GONE );
					pageButton4.setVisibility( View.GONE );
					break;
				}
				case 2: {
					pageButton1.setVisibility( View.VISIBLE );
					pageButton2.setVisibility( View.VISIBLE );
					pageButton3.setVisibility( View.GONE );
					pageButton4.setVisibility( View.GONE );
					break;
				}
				case 3: {
					pageButton1.setVisibility( View.VISIBLE );
					pageButton2.setVisibility( View.VISIBLE );
					pageButton3.setVisibility( View.VISIBLE );
					pageButton4.setVisibility( View.GONE );
					break;
				}
				case 4: {
					pageButton1.setVisibility( View.VISIBLE );
					pageButton2.setVisibility( View.VISIBLE );
					pageButton3.setVisibility( View.VISIBLE );
					pageButton4.setVisibility( View.VISIBLE );
					break;
				}
			}

			// 后台线程加载图片
			new TopDataLoadThread(this).start();
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first reports the selected "url=" action, which may finish the activity, and then
		// still passes the key on to default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			openCurrentUrl();
		} 
		return super.onKeyDown(keyCode, event);
	}
}
