/*
 * Pull-to-refresh container whose child 0 is the refresh view, laid out just above the top edge,
 * while every other child fills the container. When no content child can scroll up, a downward
 * drag past the touch slop is intercepted and moves both the refresh view and the content down by
 * the shared offset. Pulling the full refresh view height calls the listener and animates
 * everything back, while an early release only animates back. setRefreshView must be called first,
 * because measuring, layout and touch handling otherwise throw IllegalStateException.
 */
package ru.dalmenix.search2.utils.pagination_framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PaginationPullToRefreshLayout extends ViewGroup {

    private View refreshView;
    /**
     * Current pull distance in pixels, clamped by setOffset to the range from 0 to the refresh
     * view height.
     */
    private int offset;
    private OnRefreshListener onRefreshListener;
    /**
     * Y of the last handled event; drag deltas are measured from it.
     */
    private float mY;
    private int touchSlop;
    /**
     * True while a gesture that began with a down event may still drag the view.
     */
    private boolean mDown;
    /**
     * While this is set, touches are ignored so that a drag cannot fight the hide animation.
     */
    private boolean startedHideRefreshAnimation;

    public interface OnRefreshListener {
        void onRefresh();
    }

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

    private void setOffset(int offset) {
        final View refreshView = this.getChildAt(0);
        // With a 120 px refresh view, 150 clamps to 120 and places the view at y 0. -10 clamps to
        // 0 and places it at y -120, fully hidden.
        final int newOffset = Math.min(refreshView.getMeasuredHeight(), Math.max(0, offset));
        this.offset = newOffset;
        refreshView.setY(newOffset - refreshView.getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            final View view = this.getChildAt(i);
            view.setY(newOffset);
        }
    }

    /**
     * Shrinks the offset linearly from its current value to 0 over 250 ms, so a start of 120 gives
     * 60 halfway. The animation only acts as a timer on the refresh view; applyTransformation
     * calls setOffset, which moves all children.
     */
    private void animateHideRefreshView() {
        final int startOffset = offset;
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                PaginationPullToRefreshLayout.this.setOffset((int) (startOffset - (interpolatedTime * startOffset)));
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
                // Sets exactly 0 so that the end state does not depend on the last interpolated
                // value.
                PaginationPullToRefreshLayout.this.setOffset(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        refreshView.startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        if (startedHideRefreshAnimation) {
            return false;
        }
        for (int i = 1; i < getChildCount(); i++) {
            final View view = this.getChildAt(i);
            // canScrollVertically(-1) means this child can still scroll toward its top, so the
            // drag belongs to the child.
            if (view.canScrollVertically(-1)) {
                return false;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mY = ev.getY();
            mDown = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDown) {
            if (ev.getY() - mY > touchSlop) {
                // Resetting mY here makes onTouchEvent measure from the intercept point, so the
                // content does not jump by the slop.
                mY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        if (startedHideRefreshAnimation) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mY = event.getY();
            mDown = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mDown) {
            final float dY = event.getY() - mY;
            mY = event.getY();
            // The offset grows by the delta since the last event, so the views follow the finger.
            setOffset((int) (offset + dY));

            // After a full pull, mDown is cleared only when a listener exists. Later moves of that
            // gesture then go to the superclass instead of dragging.
            if (offset >= refreshView.getMeasuredHeight()) {
                animateHideRefreshView();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                    mDown = false;
                }
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animateHideRefreshView();
            mDown = false;
        } else {
            return super.onTouchEvent(event);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        final View refreshView = this.getChildAt(0);
        // The refresh view gets the exact width and at most the container's height. Content
        // children get the exact container size.
        refreshView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        for (int i = 1; i < getChildCount(); i++) {
            final View view = this.getChildAt(i);
            view.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (refreshView == null) {
            throw new IllegalStateException("refreshView is null");
        }
        final View refreshView = this.getChildAt(0);
        // The refresh view is placed from -height to 0, so at offset 0 it sits just above the
        // visible area.
        refreshView.layout(0, -refreshView.getMeasuredHeight(), r - l, 0);
        try {
            for (int i = 1; i < getChildCount(); i++) {
                final View view = this.getChildAt(i);
                view.layout(0, 0, r - l, b - t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setRefreshView(View refreshView) {
        // Inserting at index 0 makes getChildAt(0) in setOffset, onMeasure and onLayout refer to
        // this view. Any previous refresh view is removed first.
        if (this.refreshView != null) {
            removeView(this.refreshView);
        }
        this.refreshView = refreshView;
        addView(refreshView, 0);
    }
}
