/*
 * A FrameLayout with at most one child that can be dragged and flung on both axes, or on one axis
 * chosen by scrollType. Every scroll position is clamped to the child's extent.
 * onInterceptTouchEvent decides when movement beyond touch slop becomes a drag. onTouchEvent
 * scrolls by finger deltas and starts a Scroller fling on release, and computeScroll advances the
 * fling each frame. Views added with setListener get each touch event replayed with echoScroll
 * set, which keeps them from replaying it back, so linked panes move together.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;

public class TwoDScrollView extends FrameLayout{

	
	private Scroller scroller;
    private float lastTouchY;
    private float lastTouchX;
    private boolean isDragging = false;
    private int touchSlop;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    
    /**
     * Panes that receive a replay of every touch event this view handles.
     */
    private ArrayList<TwoDScrollView> listeners = new ArrayList<TwoDScrollView>(2);
    /**
     * True only while this view handles a replayed event. The end of onTouchEvent clears it.
     */
    private boolean echoScroll = false;
	private int scrollType =0; // 0-по горизонтали и вертикали ; 1-только по вертикали ; 2-только по горизонтали
    
    public TwoDScrollView(Context context) {
        super(context);
        initView();
    }

    public TwoDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TwoDScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    
    
    /**
     * Returns a position that keeps the child inside the view. With view 300, child 500 and
     * position 250, the sum 550 exceeds 500, so the result is 200. A negative position, or a child
     * no larger than the view, gives 0.
     */
    private int clampScroll(int position, int viewSize, int childSize)
    {
      if ((viewSize < childSize) && (position >= 0))
      {
        if (viewSize + position > childSize)
          position = childSize - viewSize;
      }
      else
      {
        position = 0;
      }
      return position;
    }
    
    private void initView()
    {
      this.scroller = new Scroller(getContext());
      setFocusable(true);
      // Children get focus before this view, and drawing stays enabled. Slop and fling velocity
      // come from ViewConfiguration, scaled to the screen density.
      setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
      setWillNotDraw(false);
      ViewConfiguration configuration = ViewConfiguration.get(getContext());
      this.touchSlop = configuration.getScaledTouchSlop();
      this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }
    
    
    
    /**
     * True when the child plus padding overflows the view on either axis. With no child it is
     * false.
     */
    private boolean canScroll()
    {
      View child = getChildAt(0);
      boolean scrollable = false;
      if (child != null)
      {
        int childHeight = child.getHeight();
        int childWidth = child.getWidth();
        if ((getHeight() >= childHeight + getPaddingTop() + getPaddingBottom()) && (getWidth() >= childWidth + getPaddingLeft() + getPaddingRight()))
        	scrollable = false;
        else {
        	scrollable = true;
        }
      }
     
      return scrollable;
    }
	
    /**
     * For a locked axis, the minimum and maximum bounds are both the current scroll, which pins
     * that axis. For example, type 1 passes scrollX as both x bounds. Velocities are in pixels per
     * second, negated by onTouchEvent.
     */
    public void fling(int velocityX, int velocityY) {
    	if (getChildCount() > 0) {
    		int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
    		int childHeight = getChildAt(0).getHeight();
    		  
    		int viewWidth = getWidth() - getPaddingRight() - getPaddingLeft();
    		int childWidth = getChildAt(0).getWidth();
    		  
    		if (scrollType==1) {
    			scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, getScrollX(), getScrollX(), 0, childHeight - viewHeight);
    		} else if (scrollType==2) {
    			scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, childWidth - viewWidth, getScrollY(), getScrollY());
    		} else {
    			scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, childWidth - viewWidth, 0, childHeight - viewHeight);
    		}
    			      
    	    invalidate();
    	  }
    	}    
    
    /**
     * All four addView overloads reject a second child with IllegalStateException.
     */
    public void addView(View child)
    {
      if (getChildCount() > 0)
        throw new IllegalStateException("TwoDScrollView can host only one direct child");
      super.addView(child);
    }
    
    
    
    public void addView(View child, int index)
    {
      if (getChildCount() > 0)
        throw new IllegalStateException("TwoDScrollView can host only one direct child");
      super.addView(child, index);
    }
    
    
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
      if (getChildCount() > 0)
        throw new IllegalStateException("TwoDScrollView can host only one direct child");
      super.addView(child, index, params);
    }
    
    
    
    public void addView(View child, ViewGroup.LayoutParams params)
    {
      if (getChildCount() > 0)
        throw new IllegalStateException("TwoDScrollView can host only one direct child");
      super.addView(child, params);
    }
    
    
    
    /**
     * Scroll bars measure against the child's right edge, or the view width when there is no
     * child.
     */
    protected int computeHorizontalScrollRange()
    {
      int range;
      if (getChildCount() == 0)
    	  range = getWidth();
      else 
    	  range = getChildAt(0).getRight();
      return range;
    }
    
    
    /**
     * The framework calls this while drawing. Each call clamps the Scroller's current point and
     * scrolls there, reports onScrollChanged only if the position moved, and posts another frame
     * until computeScrollOffset returns false.
     */
    public void computeScroll()
    {
      if (this.scroller.computeScrollOffset())
      {
        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = this.scroller.getCurrX();
        int y = this.scroller.getCurrY();
        if (getChildCount() > 0)
        {
          View child = getChildAt(0);
          scrollTo(clampScroll(x, getWidth() - getPaddingRight() - getPaddingLeft(), child.getWidth()), clampScroll(y, getHeight() - getPaddingBottom() - getPaddingTop(), child.getHeight()));
        }
        else
        {
          scrollTo(x, y);
        }
        if ((oldX != getScrollX()) || (oldY != getScrollY()))
          onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
        postInvalidate();
      }
    }
    
    protected int computeVerticalScrollRange()
    {
      int range;
      if (getChildCount() == 0)
    	  range = getHeight(); 
      else 
    	  range = getChildAt(0).getBottom();
      return range;
    }    
    
    /**
     * Fraction of the fade length that is hidden below. With length 20 and 8 px hidden, the result
     * is 0.4. Anything at or past 20 gives 1.
     */
    protected float getBottomFadingEdgeStrength()
    {
      float size;
      if (getChildCount() == 0)
    	  size = 0.0F;
      else {
    	  int length = getVerticalFadingEdgeLength();
          int bottomEdge = getHeight() - getPaddingBottom();
          int hiddenBelow = getChildAt(0).getBottom() - getScrollY() - bottomEdge;
          if (hiddenBelow < length)
            size = (float) hiddenBelow / length;
          else {
        	  size = 1.0F;  
          }
      }
      return size;
    }
    
    
    /**
     * scrollX over the fade length. For example, 5 / 20 gives 0.25.
     */
    protected float getLeftFadingEdgeStrength()
    {
      float strength;
    
      if (getChildCount() == 0)
             strength = 0.0F;
       else {
            int length = getHorizontalFadingEdgeLength();
                if (getScrollX() < length) 
                    strength = (float) getScrollX() / length;
                else {
                   strength = 1.0F;
                }
         }
    
      return strength;
    
    }

    
    
    /**
     * Mirrors the bottom edge on the x axis, using the content hidden past the right padding.
     */
    protected float getRightFadingEdgeStrength()
    {
      float strength;
    
      if (getChildCount() == 0) {
           strength = 0.0F;
       } else {
         int length = getHorizontalFadingEdgeLength();
            int rightEdge = getWidth() - getPaddingRight();
               int hiddenRight = getChildAt(0).getRight() - getScrollX() - rightEdge;
            if (hiddenRight < length) 
                strength = (float) hiddenRight / length;
               else {
                   strength = 1.0F;
                }
         }
    
      return strength;
    
    }

    public int getScrollType() {
      return this.scrollType;
    }
    
    /**
     * Fading edges (top-bottom, left-right)
     */
    protected float getTopFadingEdgeStrength()
    {
      float strength;
    
      if (getChildCount() == 0)
             strength = 0.0F;
       else {
            int length = getVerticalFadingEdgeLength();
                if (getScrollY() < length) 
                    strength = (float) getScrollY() / length;
                else {
                   strength = 1.0F;
                }
         }
    
      return strength;
    
    }

    /**
     * The height spec is UNSPECIFIED, so the child can be taller than this view. The
     * width follows the parent spec minus padding.
     */
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec)
    {
      ViewGroup.LayoutParams lp = child.getLayoutParams();
      child.measure(getChildMeasureSpec(parentWidthMeasureSpec, this.getPaddingLeft() + 
       this.getPaddingRight(), lp.width), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
    
    /**
     * Both specs are UNSPECIFIED, so the child picks its own size on both axes.
     */
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
    {
      // The margin sums are passed as spec sizes, but with UNSPECIFIED mode the child may ignore
      // them.
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
      child.measure(MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED), 
    		  		MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED));
    }
    
    
    
    /**
     * A MOVE that arrives while already dragging is taken at once. Otherwise, a view with nothing
     * to scroll passes every event to its child. A DOWN starts a drag only while a fling is still
     * running, so the touch stops the content instead of reaching the child. A MOVE beyond slop on
     * either axis starts a drag: with slop 8, moving 5 px in x and 10 px in y qualifies.
     */
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
      boolean intercept = true;
      int action = event.getAction();
      if ((action != MotionEvent.ACTION_MOVE) || (!this.isDragging))
      {
        if (!canScroll())
        {
          this.isDragging = false;
          intercept = false;
        }
        else
        {
          float y = event.getY();
          float x = event.getX();
          switch (action)
          {
          case MotionEvent.ACTION_DOWN:
            this.lastTouchY = y;
            this.lastTouchX = x;
            // A DOWN taken by a child is never replayed, so the linked views start the drag here too.
            for (TwoDScrollView listener : this.listeners) {
              listener.lastTouchY = y;
              listener.lastTouchX = x;
            }
            this.isDragging = !this.scroller.isFinished();
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            this.isDragging = false;
            break;
          case MotionEvent.ACTION_MOVE:
            int yDiff = (int)Math.abs(y - this.lastTouchY);
            int xDiff = (int)Math.abs(x - this.lastTouchX);
            if (yDiff <= this.touchSlop && xDiff <= this.touchSlop)
              break;
            this.isDragging = true;
            break;
          default:
            break;
          }
          intercept = this.isDragging;
        }
      }
      return intercept;
    }
    
    
    
    /**
     * Re-applies the current scroll after layout so clamping accounts for new sizes.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
      super.onLayout(changed, l, t, r, b);
      scrollTo(getScrollX(), getScrollY());
    }
    
    public boolean onTouchEvent(MotionEvent event)
    {
      // Returning false for a DOWN with edge flags means the rest of that gesture is not delivered
      // here.
      if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getEdgeFlags() != 0))
    	  return false;
      if (!canScroll())
    	  return false;
      // Created lazily and released on UP.
      if (this.velocityTracker == null)
        this.velocityTracker = VelocityTracker.obtain();
      this.velocityTracker.addMovement(event);
      int action = event.getAction();
      float y = event.getY();
      float x = event.getX();
      switch (action)
      {
        case MotionEvent.ACTION_DOWN:
          if (!this.scroller.isFinished())
            this.scroller.abortAnimation();
          this.lastTouchY = y;
          this.lastTouchX = x;
          break;
        case MotionEvent.ACTION_UP:
        {
          // Velocities come out in pixels per second. A fling starts when |vx|+|vy| exceeds the
          // minimum, and the signs are negated because content scrolls opposite to the finger.
          this.velocityTracker.computeCurrentVelocity(1000);
          int velocityX = (int)this.velocityTracker.getXVelocity();
          int velocityY = (int)this.velocityTracker.getYVelocity();
          if ((Math.abs(velocityX) + Math.abs(velocityY) > this.minFlingVelocity) && (getChildCount() > 0))
             fling(-velocityX, -velocityY);
          if (this.velocityTracker != null)
          {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
          }
          break;
        }
        case MotionEvent.ACTION_MOVE:
        {
          // A delta is the last position minus the current one, so moving the finger up 10 px
          // gives deltaY +10 and scrolls the content down. A positive delta is capped at the
          // hidden remainder. With child bottom 1000, scrollY 450 and bottom edge 400, the cap is
          // 150, so a delta of 200 becomes 150.
          int deltaX = (int)(this.lastTouchX - x);
          int deltaY = (int)(this.lastTouchY - y);

          this.lastTouchX = x;
          this.lastTouchY = y;

          if (deltaX < 0) {
            if (getScrollX() < 0) {
              deltaX = 0;
            }
          } else if (deltaX > 0) {
            int rightEdge = getWidth() - getPaddingRight();
            int maxDeltaX = getChildAt(0).getRight() - getScrollX() - rightEdge;
            if (maxDeltaX > 0)
              deltaX = Math.min(maxDeltaX, deltaX);
            else
              deltaX = 0;
          }
          if (deltaY < 0) {
            if (getScrollY() < 0) {
              deltaY = 0;
            }
          } else if (deltaY > 0) {
            int bottomEdge = getHeight() - getPaddingBottom();
            int maxDeltaY = getChildAt(0).getBottom() - getScrollY() - bottomEdge;

            if (maxDeltaY > 0)
              deltaY = Math.min(maxDeltaY, deltaY);
            else
              deltaY = 0;
          }
          if ((deltaY == 0) && (deltaX == 0))
            break;
          // The axis lock is applied after the zero check, so a move only along the locked axis
          // still calls scrollBy(0, 0).
          if (this.scrollType == 1)
            deltaX = 0;
          else if (this.scrollType == 2)
            deltaY = 0;
          // scrollBy goes through the overridden scrollTo, so the result is clamped.
          scrollBy(deltaX, deltaY);
          break;
        }
        default:
          break;
      }
      // Повторяем событие в связанных видах, если оно само не повторено
      if (!this.echoScroll) {
        // For each listener, the code saves its type, imposes this view's type if it is 1 or 2,
        // flags the event as an echo, replays the same event, and restores the saved type. The
        // listener computes deltas from its own last touch fields.
        for (TwoDScrollView listener : this.listeners) {
          int previousScrollType = listener.getScrollType();
          if ((this.scrollType == 1) || (this.scrollType == 2))
            listener.setScrollType(this.scrollType);
          listener.setEchoScroll(true);
          listener.onTouchEvent(event);
          listener.setScrollType(previousScrollType);
        }
      }
      this.echoScroll = false;
      return true;
    }
    
    
    /**
     * Clamps both axes, ignores the call when there is no child, and calls super only when the
     * position changes.
     */
    public void scrollTo(int x, int y)
    {
      if (getChildCount() > 0)
      {
        View child = getChildAt(0);
        int clampedX = clampScroll(x, getWidth() - getPaddingRight() - getPaddingLeft(), child.getWidth());
          int clampedY = clampScroll(y, getHeight() - getPaddingBottom() - getPaddingTop(), child.getHeight());
        if ((clampedX != getScrollX()) || (clampedY != getScrollY()))
          super.scrollTo(clampedX, clampedY);

      }}
    
    public void setEchoScroll(boolean echoScroll)
    {
      this.echoScroll = echoScroll;
    }
    
    /**
     * Appends without checking for duplicates, so a view added twice gets each event twice.
     */
    public void setListener(TwoDScrollView listener)
    {
      this.listeners.add(listener);
    }
    
    /**
     * onTouchEvent and fling check only for 1 and 2, so any other value behaves like 0.
     */
    public void setScrollType(int scrollType)
    {
      this.scrollType = scrollType;
    }
}
