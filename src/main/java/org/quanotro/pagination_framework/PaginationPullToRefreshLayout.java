/*
 * Pull-down-to-refresh container: child 0 is the refresh view, laid out just above the top edge,
 * and the other children fill the layout. When no content child can scroll further up, a downward
 * drag past the touch slop is intercepted. The drag moves all children down through setOffset,
 * clamped to the refresh view's height. Reaching that height calls OnRefreshListener.onRefresh. A
 * full pull or a release then animates back to offset 0, and touches are ignored while that runs.
 * setRefreshView must be called before measuring, layout or touch handling, which otherwise throw.
 */
package org.quanotro.pagination_framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

public class PaginationPullToRefreshLayout extends ViewGroup {
    /**
     * Inserted at child index 0, which the measuring, layout and offset code treat as the refresh
     * view.
     */
    private View refreshView;
    private OnRefreshListener onRefreshListener;
    private int touchSlop;
    /**
     * Y of the last handled touch event; each move adds its distance from here to the offset.
     */
    private float mY;
    private boolean mDown;
    /**
     * Current pull distance in pixels, kept by setOffset between 0 and the refresh view's measured
     * height.
     */
    private int offset;
    /**
     * True while the hide animation runs; both touch handlers return false then, so a new drag
     * cannot fight the animation.
     */
    private boolean startedHideRefreshAnimation;

    public PaginationPullToRefreshLayout(Context context) {
        super(context);
        init();
    }

    public PaginationPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaginationPullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setRefreshView(View refreshView) {
        // Removes any previous refresh view, so only the newest one sits at index 0.
        if (this.refreshView != null) {
            removeView(this.refreshView);
        }
        this.refreshView = refreshView;
        addView(refreshView, 0);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        // The refresh view gets the full width and may be as tall as the layout, while content
        // children are forced to exactly the layout's size.
        getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST)
        );
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i)
                    .measure(
                            MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        final View refreshView = getChildAt(0);
        // A bottom edge at 0 puts the refresh view just off the top, hidden until setOffset moves
        // it down.
        refreshView.layout(0, -refreshView.getMeasuredHeight(), r - l, 0);
        try {
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).layout(0, 0, r - l, b - t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        if (startedHideRefreshAnimation) {
            return false;
        }
        // A content child that can still scroll toward its top keeps the gesture, so pulling only
        // starts at the top of the content.
        for (int i = 1; i < getChildCount(); i++) {
            if (ViewCompat.canScrollVertically(getChildAt(i), -1)) {
                return false;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mY = ev.getY();
            mDown = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDown) {
            // Only a downward move beyond the touch slop is intercepted. mY is reset here, so the
            // offset grows from the intercept point rather than the first touch.
            if (ev.getY() - mY > touchSlop) {
                mY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        if (startedHideRefreshAnimation) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mY = ev.getY();
            mDown = true;
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDown) {
            final float difference = ev.getY() - mY;
            mY = ev.getY();
            // setOffset clamps the sum, so dragging above zero or below the refresh height has no
            // further effect.
            setOffset((int) (offset + difference));
            // A full pull starts the hide animation and fires the listener, and returning false
            // stops handling this event.
            if (offset >= refreshView.getMeasuredHeight()) {
                animateHideRefreshView();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                    mDown = false;
                }
                return false;
            }
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Releasing short of full height slides the views back without a refresh.
            animateHideRefreshView();
            mDown = false;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateHideRefreshView() {
        // Runs from the offset at start down to 0 over 250 ms; for example, from 120 at
        // interpolated time 0.5 the offset is 60. onAnimationEnd sets exactly 0.
        final int startOffset = this.offset;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setOffset((int) (startOffset - startOffset * interpolatedTime));
            }
        };
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                startedHideRefreshAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startedHideRefreshAnimation = false;
                setOffset(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        refreshView.startAnimation(animation);
    }

    private void setOffset(int offset) {
        final View refreshView = getChildAt(0);
        // Clamps to [0, refresh height], then sets the refresh view's bottom edge and the
        // content's top to the offset. For example, with height 100 and offset 40, the refresh
        // view sits at y -60 and the content at y 40.
        this.offset = Math.min(refreshView.getMeasuredHeight(), Math.max(0, offset));
        refreshView.setY(this.offset - refreshView.getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setY(this.offset);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
