/*
 * A page-turning reader view draws pages from a Controller into two screen-sized bitmaps, one for
 * the current page and one for the target page, and leaves the curl geometry and layered drawing
 * to subclasses through abstract hooks. start must run first: it opens the book and sets
 * isPrepared, which gates redraws in most public methods. On a press, the left half loads the
 * previous page and the right half loads the next page into the second bitmap. Moves update mTouch
 * for the animation, and the release either completes the flip or calls controller.cancelPage and
 * restores it. Each setting setter forwards to the controller and redraws the bitmaps.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;

public abstract class BaseReaderView extends View {
	/**
	 * Press coordinates, used to choose the centre zone and the side, and to measure how far the
	 * drag has moved.
	 */
	protected float actiondownX;
	protected float actiondownY;


    protected Scroller mScroller;
    
    /**
     * Both bitmaps are full-screen ARGB_8888; at 1080x1920 each takes 1080*1920*4 = 8,294,400
     * bytes, allocated once in createObjects.
     */
    protected Bitmap mCurPageBitmap, mNextPageBitmap;
    protected Canvas mCurrentPageCanvas,mNextPageCanvas;
    protected int mScreenWidth, mScreenHeight;
    /**
     * Current finger point that calcPoints works from; resetTouchPoint parks it at (0.1, 0.1).
     */
    protected PointF mTouch = new PointF();
    /**
     * Horizontal drag distance from the press point; a press at 800 and a move to 650 gives -150.
     */
    protected float touch_down = 0;
    
    protected Controller controller = null;
    /**
     * Set to true only after start opens the book successfully.
     */
    public boolean isPrepared = false;
    
    protected String bookId;
    
    protected OnReadStateChangeListener listener;
    /**
     * The listener is stored for onFlip and onCenterClick and also registered with the controller,
     * which is always a ReadController.
     */
    public BaseReaderView(Context context,OnReadStateChangeListener listener) {
        super(context);
        this.listener = listener;
        createObjects();
        controller = new ReadController(getContext());
        controller.addOnReadStateChangeListener(listener);
    }
 
    private void createObjects() {
    	// Sizes come from ScreenUtils, not from the view's measured size, so the bitmaps cover the
    	// whole screen.
    	mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        // 创建图片
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
   
        // 创建canvas
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mScroller = new Scroller(getContext());
    }
    
    @SuppressLint("WrongCall")
	public void start(String bookId,int chapter,int startPos,int endPos) {
    	// init must come before openBook; if opening fails, isPrepared stays false and only a tip
    	// is shown.
    	controller.init();
    	if(controller.openBook(bookId, chapter,startPos,endPos)) {
    		controller.onDraw(mCurrentPageCanvas);
            postInvalidate();
            isPrepared = true;
    	}else {
    		Tip.show("打开章节失败");
    	}
    }
    
    /**
     * Press time in milliseconds; cancel records whether the latest move went back toward the side
     * where the press began; center marks a press in the middle third.
     */
    private long et = 0; 
    private boolean cancel = false;
    private int dx;
    private int dy;
    private boolean center = false;
    @SuppressLint("WrongCall")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
    	
    	if(controller == null) {
    		return true;
    	}
    	switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(controller != null) {
				// Returning false from ACTION_DOWN makes Android stop sending the rest of this
				// gesture to the view, so a press in the feedback area only shows the tip.
				if(controller.isTouchFeadBack((int)e.getX(),(int)e.getY())) {
					Tip.show("我要反馈");
					return false;
				}
			}
			et = System.currentTimeMillis();
			dx = (int) e.getX();
			dy = (int) e.getY();
			mTouch.x = dx;
			mTouch.y = dy;
			
			actiondownX = dx;
			actiondownY = dy;
			touch_down = 0;
			// The current bitmap is repainted before the controller changes page, so it still
			// shows the page being left.
			controller.onDraw(mCurrentPageCanvas);
			
			// The centre box is the middle third on both axes; with a width of 1080, x from 360 to
			// 720 qualifies, and no page is loaded for it.
			if (actiondownX >= mScreenWidth / 3 && actiondownX <= mScreenWidth * 2 / 3
					&& actiondownY >= mScreenHeight / 3 && actiondownY <= mScreenHeight * 2 / 3) {
				center = true;
				return true;
			}else {
				center = false;
			}
			
			calcCornerXY(actiondownX, actiondownY);
			// On a 1080-wide screen, x=300 goes back a page and x=600 goes forward.
			if (actiondownX < mScreenWidth / 2) {
				BookStatus status = controller.prePage();
				// Returning false on a missing or failed page leaves both bitmaps unchanged and
				// drops the rest of the gesture.
				if(status == BookStatus.NO_PRE_PAGE) {
					Tip.show("没有上一页啦");
					return false;
				}else if(status != BookStatus.LOAD_SUCCESS) {
					return false;
				}
				// Stops any running animation before the target bitmap is overwritten.
				abortAnimation();
				controller.onDraw(mNextPageCanvas);
			} else if (actiondownX >= mScreenWidth / 2) {
				BookStatus status = controller.nextPage();
				if(status == BookStatus.NO_NEXT_PAGE) {
					Tip.show("没有下一页啦");
					return false;
				}else if(status != BookStatus.LOAD_SUCCESS) {
					return false;
				}
				abortAnimation();
				controller.onDraw(mNextPageCanvas);
			}
			// onFlip fires at press time, once the target page has loaded and before the flip is
			// completed or cancelled.
			listener.onFlip();
			setBitmaps(mCurPageBitmap,mNextPageBitmap);
			break;
		case MotionEvent.ACTION_MOVE:
			if(controller.isTouchFeadBack((int)e.getX(),(int)e.getY())) {
         		return false;
         	}
			if(center) {
				break;
			}
			int mx = (int) e.getX();
			int my = (int) e.getY();
			// A left-side press moving further left, or a right-side press moving further right,
			// marks the flip as cancelled; after a press at 800, moving from 700 to 750 sets
			// cancel.
			if (actiondownX < mScreenWidth / 2 && mx < mTouch.x
					|| actiondownX > mScreenWidth / 2 && mx > mTouch.x) {
				cancel = true;
			} else {
				cancel = false;
			}
			mTouch.x = mx;
			mTouch.y = my;
			touch_down = mTouch.x - actiondownX;
			// 此函数导致不断调用onDraw()函数
			postInvalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A release inside the feedback area neither completes nor cancels the flip.
			if(controller.isTouchFeadBack((int)e.getX(),(int)e.getY())) {
         		return false;
         	}
			long t = System.currentTimeMillis();
			int ux = (int) e.getX();
			int uy = (int) e.getY();
			// In the centre zone, a release within 5 px of the press counts as a tap and is
			// reported; any other release ends with nothing but the parked touch point.
			if(center) {
				resetTouchPoint();
				if(Math.abs(ux - actiondownX) < 5f && Math.abs(uy - actiondownY) < 5f) {
					listener.onCenterClick();
					return false;
				}
				break;
			}
			// A release within 10 px of the press is a tap: under 1000 ms the flip completes, and
			// a hold of 1200 ms cancels the page change instead.
			if (Math.abs(ux - dx) < 10 && Math.abs(uy - dy) < 10) {
				// 短按翻页，长按取消
				if (t - et < 1000) {
					startAnimation();
				}else {
					controller.cancelPage();
					restoreAnimation();
				}
				postInvalidate();
				break;
			}
			// For a real drag, the direction of the last move decides between completing and
			// cancelling.
			if (cancel == true) {
				controller.cancelPage();
				restoreAnimation();
				postInvalidate();
			} else {
				startAnimation();
				postInvalidate();
			}
			// Only drags reach this reset; the tap and centre paths leave earlier, and ACTION_DOWN
			// sets center again anyway.
			cancel = false;
			center = false;
			break;
		default:
			break;
		}
    	return true;
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
    	// Geometry is computed from mTouch first, then the layers are painted in order, each over
    	// the previous: current page, next page with its shadow, current shadow, then the back of
    	// the current page.
    	calcPoints();
    	drawCurrentPageArea(canvas);
    	drawNextPageAreaAndShadow(canvas);
    	drawCurrentPageShadow(canvas);
    	drawCurrentBackArea(canvas);
    	
    }
    
    protected abstract void startAnimation();
    protected abstract void abortAnimation();
    protected abstract void calcCornerXY(float x, float y);
    protected abstract void restoreAnimation();
    protected abstract void calcPoints();
    protected abstract void drawCurrentPageArea(Canvas canvas);
    protected abstract void drawNextPageAreaAndShadow(Canvas canvas);
    protected abstract void drawCurrentPageShadow(Canvas canvas);
    protected abstract void drawCurrentBackArea(Canvas canvas);
    protected abstract void setBitmaps(Bitmap mCurPageBitmap,Bitmap mNextPageBitmap);
   
    /**
     * Parks the touch point near the origin and recomputes the corner from it, so the next onDraw
     * does not reuse an old drag.
     */
    protected void resetTouchPoint() {
    	mTouch.x = 0.1f;
		mTouch.y = 0.1f;
		touch_down = 0;
		calcCornerXY(mTouch.x, mTouch.y);
    }
    
    /**
     * 跳至指定某章
     * @param currentIndex
     */
    @SuppressLint("WrongCall")
	public void jumpToChapter(int currentIndex) {
    	// ChapterCache ignores an out-of-range index, but openBook still receives the given index
    	// with offsets 0 and 0; both bitmaps are redrawn whether or not isPrepared is set.
    	resetTouchPoint();
    	ChapterCache.CACHE.setCurrentIndex(currentIndex);
    	controller.openBook(ChapterCache.CACHE.getBookId(), currentIndex, 0, 0);
    	controller.onDraw(mCurrentPageCanvas);
    	controller.onDraw(mNextPageCanvas);
    	postInvalidate();
    }
    
    /**
     * 下一页
     */
    @SuppressLint("WrongCall")
	public void  nextPage() {
    	// A page change made from code has no animation, and both bitmaps get the new page;
    	// load-failure statuses show nothing here.
    	BookStatus status =  controller.nextPage();
		if(status == BookStatus.NO_NEXT_PAGE) {
			Tip.show("没有下一页啦");
		}else if(status == BookStatus.LOAD_SUCCESS) {
			if(isPrepared) {
				controller.onDraw(mCurrentPageCanvas);
				controller.onDraw(mNextPageCanvas);
				postInvalidate();
			}
		}
    }
    
    /**
     * 上一页
     */
    @SuppressLint("WrongCall")
	public void  prePage() {
    	// The mirror of nextPage; only NO_PRE_PAGE shows a tip.
    	BookStatus status =  controller.prePage();
		if(status == BookStatus.NO_PRE_PAGE) {
			Tip.show("没有上一页啦");
		}else if(status == BookStatus.LOAD_SUCCESS) {
			if(isPrepared) {
				controller.onDraw(mCurrentPageCanvas);
				controller.onDraw(mNextPageCanvas);
				postInvalidate();
			}
		}
    }
    
    /**
     * 设置字体大小
     * @param fontSizePx
     */
    @SuppressLint("WrongCall")
	public synchronized void  setFontSize(int fontSizePx) {
	    	// Only this method and setTextColor are synchronized; the other setters are not.
	    	resetTouchPoint();
	    	controller.setTextFont(fontSizePx);
	    	if(isPrepared) {
				controller.onDraw(mCurrentPageCanvas);
				controller.onDraw(mNextPageCanvas);
				postInvalidate();
			}
    }
    
    @SuppressLint("WrongCall")
   	public synchronized void  setTextColor(int textColor,int titleColor) {
       	resetTouchPoint();
       	controller.setTextColor(textColor,titleColor);
       	if(isPrepared) {
				controller.onDraw(mCurrentPageCanvas);
				controller.onDraw(mNextPageCanvas);
				postInvalidate();
			}
   }
    
   /**
    * 设置电量
    * @param battery
    */
	@SuppressLint("WrongCall")
	public void setBattery(int battery) {
		// Only the current bitmap is repainted, and the touch point is left where it is.
		controller.setBattery(battery);
		if(isPrepared) {
			controller.onDraw(mCurrentPageCanvas);
			postInvalidate();
		}
	}
	
	/**
	 * 设置行间距
	 * @param space
	 */
	@SuppressLint("WrongCall")
	public void setLineSpace(int space) {
		// The layout setters share one pattern: reset the touch point, update the controller, then
		// repaint both bitmaps if the book is open.
		resetTouchPoint();
		controller.setLineSpace(space);
    	if(isPrepared) {
			controller.onDraw(mCurrentPageCanvas);
			controller.onDraw(mNextPageCanvas);
			postInvalidate();
		}
	}
	
	/**
	 * 设置上下边距
	 * @param space
	 */
	@SuppressLint("WrongCall")
	public void setMarginHeight(int space) {
		resetTouchPoint();
		controller.setMarginHeight(space);
    	if(isPrepared) {
			controller.onDraw(mCurrentPageCanvas);
			controller.onDraw(mNextPageCanvas);
			postInvalidate();
		}
	}
	
	/**
	 * 设置左右边距
	 * @param space
	 */
	@SuppressLint("WrongCall")
	public void setMarginWidth(int space) {
		resetTouchPoint();
		controller.setMarginWidth(space);
    	if(isPrepared) {
			controller.onDraw(mCurrentPageCanvas);
			controller.onDraw(mNextPageCanvas);
			postInvalidate();
		}
	}
	
	/**
	 * 设置字体
	 * @param typeface
	 */
	@SuppressLint("WrongCall")
	public void setTypeface(int typeface) {
		resetTouchPoint();
		controller.setTypeface(typeface);
    	if(isPrepared) {
			controller.onDraw(mCurrentPageCanvas);
			controller.onDraw(mNextPageCanvas);
			postInvalidate();
		}
	}
	
	/**
	 * Subclasses decide how a theme number maps to what they draw.
	 */
	public abstract void setTheme(int type);
	
	
}
