/*
 * Shows account pages and turns them with a page-curl animation drawn by a
 * SimulationPageAnimation. On a touch-down it records the start point. The first move past the
 * touch slop fixes the direction and asks the PageTurnListener to turn, and later moves only mark
 * whether the turn is being cancelled. On a touch-up a tap is handled: the centre opens a preview
 * and the sides turn the page. Otherwise a Scroller runs from the finger to an edge, and
 * computeScroll feeds its positions back into drag(). onDraw draws the curl while isRunning is
 * true and a static bitmap otherwise; pageDrawer is cast to SimulationPageAnimation throughout, so
 * it must be one.
 */
package com.dalreno.shouzhang.pageturn;

import app.data.DataStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import b.c.a.b.j;

import app.pageturn.PageAnimation;
import app.pageturn.PageFactory;
import app.notebook.core.pageturn.SimulationPageAnimation;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.AccountPage;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

/**
 * Widget of show book.
 *
 */
public class PageWidget extends View {
	/**
	 * Both stay 0 until onSizeChanged receives a non-zero width.
	 */
	public int pageWidth = 0;
	public int pageHeight = 0;

	// Touch down x.
	public int touchDownX = 0;
	public int touchDownY = 0;

	// 临时变量
	public int lastTouchX = 0;
	public int lastTouchY = 0;

	// Whether the touch has moved beyond the touch slop.
	public Boolean isMoved = false;
	/**
	 * isNext is fixed on the first effective move, or by the tap position when the finger never
	 * moved.
	 */
	public Boolean isNext = false;
	public Boolean isCancel = false;

	/**
	 * Set when the listener refuses a swipe turn; ACTION_UP then returns before starting the
	 * scroll.
	 */
	public Boolean isTurnBlocked = false;
	/**
	 * While true, onDraw draws the curl; computeScroll clears it once the scroller reaches its
	 * final point.
	 */
	public Boolean isRunning = false;

	// Pull action listener.
	public PageTurnListener touchListener;
	// Draw page.
	public  PageAnimation pageDrawer;
	// Scroller.
	public Scroller scroller;

	// Current page.
	public Bitmap curPage = null;
	// Next page.
	public Bitmap nextPage = null;

	public PageWidget(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		scroller = new Scroller(getContext(), new LinearInterpolator());
		// The drawer starts with null bitmaps and a 0 size; setCurPage, setNextPage and
		// onSizeChanged fill these in later.
		pageDrawer = new SimulationPageAnimation(curPage,nextPage,pageWidth,pageHeight);
	}

	public void setPageMode(int pageMode) {
		// Replaces the drawer with a fresh one, so flags such as cancelled and any view size
		// pushed in by onSizeChanged are not carried over.
		pageDrawer = new SimulationPageAnimation(curPage, nextPage, pageWidth, pageHeight);
	}

	// Set current page bitmap.
	public void setCurPage(Bitmap curPage) {
		this.curPage = curPage;
		// onDraw reads the bitmaps from the drawer, so both copies must be updated together.
		pageDrawer.curBitmap = curPage;
	}

	// Set next page bitmap.
	public void setNextPage(Bitmap nextPage) {
		this.nextPage = nextPage;
		pageDrawer.nextBitmap = nextPage;
	}

	public Bitmap getCurPage() {
		return curPage;
	}

	public Bitmap getNextPage() {
		return nextPage;
	}

	public void setBgColor(int color) {
	}

	public void setTouchListener(PageTurnListener l) {
		touchListener = l;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Log.e("onDraw","isNext:"+isNext+"          isRuning:"+isRunning);
		// For a backward turn the roles are swapped: the next bitmap is drawn as the curling page
		// and the current bitmap lies underneath.
		if (isRunning) {
			SimulationPageAnimation drawer = (SimulationPageAnimation) pageDrawer;
			// Direction 2 means turning to the next page.
			boolean toNext = b.a.a.a.b_2.a(drawer.direction, 2);
			// The curl geometry is computed from the latest touch point before any of the draw
			// calls use it.
			drawer.calcPoints();
			Bitmap backBitmap;
			if (toNext) {
				drawer.drawCurrentPageArea(canvas, drawer.curBitmap);
				drawer.drawNextPageAreaAndShadow(canvas, drawer.nextBitmap);
				drawer.drawCurrentPageShadow(canvas);
				backBitmap = drawer.curBitmap;
			} else {
				drawer.drawCurrentPageArea(canvas, drawer.nextBitmap);
				drawer.drawNextPageAreaAndShadow(canvas, drawer.curBitmap);
				drawer.drawCurrentPageShadow(canvas);
				backBitmap = drawer.nextBitmap;
			}
			drawer.drawCurrentBackArea(canvas, backBitmap);
		} else {
			PageAnimation drawer = (SimulationPageAnimation) pageDrawer;
			boolean cancelled = drawer.cancelled;
			Log.e("drawStatic", "isCancel:" + cancelled);
			Bitmap bitmap;
			// When the turn was neither cancelled nor still turning, the next bitmap is shown (the
			// result of the turn), falling back to the current one; otherwise the current bitmap
			// stays on screen.
			if (!cancelled && !drawer.turning) {
				// Show the next page, falling back to the current one.
				bitmap = drawer.nextBitmap;
				if (bitmap == null) {
					Bitmap current = drawer.curBitmap;
					if (current != null) {
						canvas.drawBitmap(current, 0.0F, 0.0F, null);
					}
				} else {
					canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
				}
			} else {
				bitmap = drawer.curBitmap;
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
				}
			}
		}
		// Cleared after every draw, so a later static draw shows the turned page unless something
		// sets turning again.
		pageDrawer.turning = false;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero width is ignored, so the last valid size is kept.
		if (0 == w) {
			return;
		}
		pageWidth = w;
		pageHeight = h;
		if(pageDrawer!=null){
			SimulationPageAnimation drawer = (SimulationPageAnimation) pageDrawer;
			drawer.viewWidth = w;
			drawer.viewHeight = h;
			// maxLength is the view diagonal, e.g. 1080x1920 gives about 2203.
			drawer.maxLength = (float) Math.hypot(w, h);
		}


		j.g(Log.DEBUG, "BookPageWidget", "onSizeChanged mPageWidth:"
				+ pageWidth + ",mPageHeight:" + pageHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Set touch position.
		int x = (int) event.getX();
		int y = (int) event.getY();
		// drag runs for every event type, so the drawer's touch point always follows the finger.
		pageDrawer.drag(x, y);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Down value on x and y axis.
			touchDownX = (int) event.getX();
			touchDownY = (int) event.getY();

			lastTouchX = 0;
			lastTouchY = 0;

			isMoved = false;
			isTurnBlocked = false;
			isNext = false;
			isRunning = false;
			SimulationPageAnimation touchDrawer = (SimulationPageAnimation) pageDrawer;
			touchDrawer.startX = touchDownX;
			touchDrawer.startY = touchDownY;
			touchDrawer.onTouch(touchDownX,touchDownY);

			// If a previous turn is still scrolling, it is finished at once by jumping the drawer
			// to the scroll's end point.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				pageDrawer.drag(scroller.getFinalX(), scroller.getFinalY());
				postInvalidate();
			}
			Log.e("BookPageWidget", "ACTION_DOWN");
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Determine movement direction, whether the movement is effective.
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Once the movement passes the slop it stays moved until the next touch-down; e.g.
			// with a slop of 24, a touch-down at x 100 and a move to 130 gives 30 > 24.
			if (isMoved == false) {
				isMoved = Math.abs(touchDownX - x) > slop
						|| Math.abs(touchDownY - y) > slop;
			}

			if (isMoved == false) {
				return true;
			}
			isMoved = true;

			if (lastTouchX == 0 && lastTouchY == 0) {
				Log.e("BookPageWidget", "isMove");
				// When move ,first detect direction.
				isNext = (x - touchDownX) <= 0;
				isCancel=false;

				pageDrawer.cancelled = false;
				if (isNext) {
					Boolean du = touchListener.nextPage();
					// 2: next page.
					pageDrawer.startAnimation(2);

					// The return comes before lastTouchX is set, so the next move goes through
					// this first-move branch again and asks the listener again.
					if (!du) {
						isTurnBlocked = true;
						return true;
					}
				} else {
					// Pre page.
					Boolean du = touchListener.prePage();
					// 3: previous page.
					pageDrawer.startAnimation(3);

					if (!du) {
						isTurnBlocked = true;
						return true;
					}
				}
				Log.e("BookPageWidget", "isNext:" + isNext);
			} else {
				// Detect whether cancel page.
				isCancel = (isNext ?(x - lastTouchX)>0 : (x - lastTouchX)< 0);
				pageDrawer.cancelled=isCancel;
				Log.e("BookPageWidget", "cancelPage:" + isCancel);
			}
			lastTouchX = x;
			lastTouchY = y;
			isRunning = true;
			postInvalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.e("BookPageWidget", "ACTION_UP");
			if (!isMoved) {
				isCancel = false;
				pageDrawer.cancelled = false;
					// The centre zone is the middle three fifths of the width and the middle third
					// of the height; e.g. on 1000x1500 that is x in (200, 800) and y in (500,
					// 1000).
					if (touchDownX > pageWidth / 5 && touchDownX < 4 * pageWidth / 5 && touchDownY > pageHeight / 3 && touchDownY < 2 * pageHeight / 3) {
					if (touchListener != null) {
						// Tap in the center: preview the accounts of the current page.
						app.ui.callback.PageTurnListener listener = (app.ui.callback.PageTurnListener) touchListener;
						AccountPage currentPage = listener.activity.pageFactory.nextPage;
						// Page positions count the cover as 0, so the list without the cover is indexed
						// with position minus 1.
						if (!currentPage.isCover()) {
							AccountsTable accountsTable = listener.activity.pageFactory.pendingInfos
									.get(currentPage.getPosition() - 1).getAccountsTable();
							Intent intent = new Intent(listener.activity.context, PreviewActivity.class);
							intent.putExtra("extra_accounts_data", DataStore.getGson().toJson(accountsTable));
							AccountsListActivity activity = listener.activity;
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					}
					Log.e("BookPageWidget", "center");
					return true;

				}


				// The side is decided by x at the touch-up, and the assignment also stores the
				// direction; e.g. with a width of 1000, x 600 means the next page.
				if ((isNext = x >= pageWidth / 2)) {
					// Tap on the right half: next page.
					Boolean du = touchListener.nextPage();
					pageDrawer.startAnimation(2);

					// A refused tap turn returns before isRunning is set and before any scroll
					// starts.
					if (!du) {
						return true;
					}
				} else {
					// Tap on the left half: previous page.
					Boolean du = touchListener.prePage();
					pageDrawer.startAnimation(3);

					if (!du) {
						return true;
					}
				}
			}
			// Page turn cancelled: restore the previously shown page.
			if (isCancel) {
				if (touchListener != null) {
					app.ui.callback.PageTurnListener listener = (app.ui.callback.PageTurnListener) touchListener;
					PageFactory pageFactory = listener.activity.pageFactory;
					// The page shown before the gesture is put back as nextPage; if it is the
					// cover, the listener's view is hidden.
					if ((pageFactory.nextPage = pageFactory.curPage).isCover()) {
						listener.view.setVisibility(View.GONE);
					}
				}
			}
			Log.e("BookPageWidget", "isNext:" + isNext);
			if (isTurnBlocked) {
				return true;
			}
			isRunning = true;
			// Scroll from the touch point to finish or revert the page turn.
			SimulationPageAnimation drawer = (SimulationPageAnimation) pageDrawer;
			int dx;
			int dy;
			float endY;
			// Cancelled turns scroll the corner back toward its starting side, while completed
			// turns carry it past the far edge. For example, going forward with cornerX > 0,
			// viewWidth 1000 and touch x 600 gives dx = -1600, which ends at -1000. In the other
			// case, touch x 300 gives dx = 1700, which ends at 2000.
			if (drawer.cancelled) {
				dx = drawer.cornerX > 0 && b.a.a.a.b_2.a(drawer.direction, 2)
						? (int) (drawer.viewWidth - drawer.touchPoint.x) : -(int) drawer.touchPoint.x;
				if (!b.a.a.a.b_2.a(drawer.direction, 2)) {
					dx = (int) -(drawer.viewWidth + drawer.touchPoint.x);
				}
				if (drawer.cornerY <= 0) {
					dy = -(int) drawer.touchPoint.y;
				} else {
					endY = drawer.viewHeight;
					dy = (int) (endY - drawer.touchPoint.y);
				}
			} else {
				if (drawer.cornerX > 0 && b.a.a.a.b_2.a(drawer.direction, 2)) {
					dx = -(int) (drawer.viewWidth + drawer.touchPoint.x);
				} else {
					float width = drawer.viewWidth;
					dx = (int) (width - drawer.touchPoint.x + width);
				}
				if (drawer.cornerY <= 0) {
					// A top corner ends at y 1 and a bottom corner at viewHeight.
					endY = 1.0F;
				} else {
					endY = drawer.viewHeight;
				}
				dy = (int) (endY - drawer.touchPoint.y);
			}
			PointF touchPoint = drawer.touchPoint;
			// The 400 ms scroll is advanced frame by frame in computeScroll.
			scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy, 400);
			postInvalidate();
		}
		return true;
	}

	/**
	 * Only the drawer's flag is changed; the widget's own isCancel field is left as it is.
	 */
	public void setCancel(boolean isCancel) {
		if (pageDrawer != null) {
			pageDrawer.cancelled=isCancel;;
		}
	}

	@Override
	public void computeScroll() {
		// Execute animation of Scroller.
		if (scroller.computeScrollOffset()) {
			float x = scroller.getCurrX();
			float y = scroller.getCurrY();
			pageDrawer.drag(x, y);

			if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
				isRunning = false;
			}

			postInvalidate();
		}

		super.computeScroll();
	}

	/**
	 * Each method returns whether the turn is allowed; false stops the scroll for taps and blocks
	 * it for swipes.
	 */
	public interface PageTurnListener {
		Boolean nextPage();

		Boolean prePage();
	}
}
