package com.beltetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsara.util.CachePathUtil;
import com.ixsara.util.DisplayUtil;
import com.ixsara.util.ScreenAdapter;
import com.ixsara.util.cache.CacheEntry;
import com.ixsara.util.cache.CacheStore;
import com.ixsara.util.http.ImageLoader;
import com.beltetec.framework.request.BusinessManager;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Popup that shows one image in a centred 240x320 dp box with a close button in its corner. The
 * intent supplies the path, action and taskid extras.
 */
public class PupWindowActivity extends BaseActivity {
	
	private String path = null;
	String action = null;
	private String taskId = null;
	
	Button closeButton = null;
	int counter = 0;
	ImageView imageView = null;
	
	RelativeLayout contentLayout = null;
    
	/**
	 * @category 创建布局
	 * @param context
	 */
	private RelativeLayout createLayout(Context context){
		RelativeLayout relativeLayout = new RelativeLayout(context);
		
		try {
			RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			 relativeLayout.setLayoutParams(galleryParams);
			 
		     RelativeLayout layout = new RelativeLayout(context);
		     // The box and the image share the same 240x320 dp size, so with FIT_XY the image
		     // fills the box exactly.
		     int layoutWidth = DisplayUtil.dpToPx(context, 240.0F);
			 int layoutHeight = DisplayUtil.dpToPx(context, 320.0F);
				
			 RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
			 layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			 relativeLayout.addView(layout, layoutParams);
			 
			 imageView  = new ImageView(context);
			 int imageWidth = DisplayUtil.dpToPx(context, 240.0F);
			 int imageHeight = DisplayUtil.dpToPx(context, 320.0F);
				
			 RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			       //设置拉伸模式
			        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				    
				    layout.addView(imageView, imageViewLayoutParams);
				    
				    
			 closeButton = new Button(context);
			 BitmapDrawable drawable  = (BitmapDrawable) DisplayUtil.getResourceDrawable(context, "drawable", "closeicon_on" + ".png");
			 closeButton.setBackgroundDrawable(drawable);
			 
			 // The close button takes the size of its own icon bitmap. Width is scaled by the
			 // screen's short side and height by the long side.
			 int width = drawable.getBitmap().getWidth();
			 width = ScreenAdapter.getInstance().scaleShortSide(width);
			 
			 int height = drawable.getBitmap().getHeight();
			 height = ScreenAdapter.getInstance().scaleLongSide(height);
			 RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(width, height);
			 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			 buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 // These margins are raw pixels, not dp.
			 buttonLayoutParams.rightMargin = 5;
			 buttonLayoutParams.topMargin = 5;
			 layout.addView(closeButton, buttonLayoutParams);

		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		
		return relativeLayout;
	}
	
	/**
	 * The action prefix picks the target. "url=" opens the rest in TopDataWeb, "call=" opens the
	 * dialer, and "app=" launches the named package if it is installed. Anything else is passed
	 * whole to TopDataWeb as the path. A null or empty action does nothing.
	 */
	public final void handleAction(final Context context, final String action){
		if(action == null || action.equals("")){
			return;
		}
		if (action.startsWith("url=")) {
			// The prefix is four characters, so "url= page " becomes "page".
			String path = action.substring(4).trim();
			Intent intent = new Intent();
			intent.setClass(context, TopDataWeb.class);
			// "2" tags this popup as the source, the same code the back key reports.
			intent.putExtra("from", "2");
			intent.putExtra("path", path);
			intent.putExtra("taskid", taskId);
			context.startActivity(intent);
		} else if (action.startsWith("call=")) {
			String phone = action.substring(5).trim();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
			context.startActivity(intent);
		} else if (action.startsWith("app=")) {
			String packName = action.substring(4).trim();
			PackageManager pkManager = context.getPackageManager();
    		List<PackageInfo> pinfo = pkManager.getInstalledPackages(0);
    		// The package is launched only when it appears among the installed packages.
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
			intent.setClass(context, TopDataWeb.class);
			intent.putExtra("path", action);
			intent.putExtra("from", "2");
			intent.putExtra("taskid", taskId);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Fills bitmaps with one slot per image, and a null URL leaves its slot null. A cached entry
	 * is decoded from its saved file. Otherwise the image is downloaded, saved in the cache folder
	 * under a timestamp name and recorded in CacheStore keyed by URL. Any exception ends the loop
	 * and leaves the later slots null.
	 */
	public final void loadImages(String[] images){
		try { 
			if( (images == null) || (images.length == 0) ){
				Logger.d("PopupWindowManager", "path is null or 0" );
				return;
			}
			
			bitmaps = new Bitmap[images.length];
			for( int i=0; i< images.length; i++ ){
				Logger.d("PopupWindowManager", "loadImages_images[" + i + "]=" + images[i] );
			}
			
			String extStorage = CachePathUtil.getCachePath( this );
			File  tmpFolder = new File( extStorage );
			
			// The folder must exist before saveBitmap writes into it.
			if( !tmpFolder.exists() ){
				tmpFolder.mkdirs();
			}
			
			for( int i=0; i< bitmaps.length; i++ ){
				if (images[i] != null) {
					CacheEntry remoteCacheEntry = CacheStore.getInstance( this ).get( images[i] );
										
					if( remoteCacheEntry == null ){//无缓存情况
						ImageLoader loader  = ImageLoader.getInstance( this );
						bitmaps[i] = loader.loadBitmap( images[i] );
						if( bitmaps[i] != null ){
							String fileName =  FileUtils.getCurrentTimestamp() + ".png";
							String filePath = extStorage + "/" + fileName;
							FileUtils.saveBitmap( bitmaps[i], filePath );
							CacheStore.getInstance( this ).put( images[i], extStorage + "/" + fileName);
						}
					}
					else{//有缓存情况
						File file = new File(remoteCacheEntry.value);	
						FileInputStream fis = new FileInputStream(file);
						try {
							bitmaps[i] = BitmapFactory.decodeStream(fis);
						} finally {
							fis.close();
						}
					}
				}
			}						
		} 
		catch (Exception e) {
			Logger.d("PopupWindowManager", "ex=" + e.getMessage() );
			e.printStackTrace();
		}
	}
		
	Handler handler = null;
	
	View.OnClickListener clickListener = new PupWindowClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is built before the extras are read, so closeButton and imageView exist when
		// the listeners are attached below.
		contentLayout = createLayout( PupWindowActivity.this );
		setContentView( contentLayout );
		
		Intent intent = getIntent();
		 path = intent.getStringExtra( "path" );
		 action = intent.getStringExtra( "action" );
		 taskId = intent.getStringExtra( "taskid" );
		 Logger.d("PupWindowActivity", "path=" + path + "action=" + action+"taskid = "+taskId );
		
		// This handler is bound to the main looper, so messages posted to it from the load thread
		// run on the UI thread.
		handler = new PupWindowHandler(this, this.getMainLooper());
		//异步加载缓存中的图片
		new PupWindowLoadThread(this, path).start();
		closeButton.setOnClickListener(clickListener);
		imageView.setOnClickListener( clickListener );
	}
	
	Bitmap[] bitmaps = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is consumed and returns true without closing the popup. When the action is a
		// "url=" action, its address is reported with code "2".
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			 if (action != null && !action.equals("") && action.startsWith("url=")) 
				BusinessManager.getInstance(this).sendAdvRequest( "2", action.substring(4).trim(), taskId, 1);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
