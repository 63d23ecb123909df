/*
 * Shows one page at a time and swaps it for a neighbouring page on a horizontal swipe, asking a
 * LoopPageStrategy to build the current, next and previous views and telling it of each switch.
 * Two full-size frames are stacked: currentFrame holds the shown page, and nextFrame holds
 * whichever neighbour the drag asked for. A horizontal drag is intercepted, the neighbour is built
 * once the drag passes the touch slop, and both frames follow the finger. On release they animate
 * either to finish the switch, moving the neighbour view into currentFrame, or back to rest.
 * setLoopPageStrategy must run before any touch or notifyCurrentViewChanged call.
 */
package org.quanotro.looppage_framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public class LoopPageView extends ViewGroup {

    private static final int AnimationDuration = 300;

    private FrameLayout currentFrame;
    /**
     * Holds the neighbour built at the start of a drag; it serves for both next and previous
     * pages, with the side kept in isScrollingToNext.
     */
    private FrameLayout nextFrame;
    private float touchSlop;
    /**
     * True from when a drag passes the slop until the release animation's end runnable clears it;
     * while true, new down events are refused.
     */
    private boolean isScrolling;
    private boolean isScrollingToNext;
    /**
     * Down point of the current gesture; every delta in the touch handlers is measured from here,
     * not from the previous event.
     */
    private float touchX;
    private float touchY;
    private LoopPageStrategy loopPageStrategy;

    public LoopPageView(Context context) {
        super(context);
        init();
    }

    public LoopPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        currentFrame = new FrameLayout(getContext());
        nextFrame = new FrameLayout(getContext());

        addView(currentFrame);
        addView(nextFrame);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both frames fill this view at its own origin; drag offsets are applied with setX, which
        // moves them without changing this layout.
        currentFrame.layout(0, 0, r - l, b - t);
        nextFrame.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        currentFrame.measure(widthMeasureSpec, heightMeasureSpec);
        nextFrame.measure(widthMeasureSpec, heightMeasureSpec);
    }


    @SuppressWarnings("WeakerAccess")
    public void setLoopPageStrategy(LoopPageStrategy loopPageStrategy) {
        this.loopPageStrategy = loopPageStrategy;
        // The old page view is discarded, and the strategy is handed the newly added view; the
        // strategy is kept for the touch handlers.
        currentFrame.removeAllViews();
        currentFrame.addView(loopPageStrategy.createCurrentView());
        loopPageStrategy.onCreateCurrentView(currentFrame.getChildAt(0));
    }

    /**
     * Rebuilds the current page the same way setLoopPageStrategy does, so a strategy must already
     * be set.
     */
    public void notifyCurrentViewChanged() {
        currentFrame.removeAllViews();
        currentFrame.addView(loopPageStrategy.createCurrentView());
        loopPageStrategy.onCreateCurrentView(currentFrame.getChildAt(0));

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float deltaX = event.getX() - touchX;
        float deltaY = event.getY() - touchY;

        // While the vertical distance from the down point exceeds the slop, the move is left to
        // the children; otherwise a horizontal drag past the slop is intercepted and onTouchEvent
        // takes over.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isScrolling) {
                    return false;
                } else if (Math.abs(deltaY) > touchSlop) {
                    break;
                } else if (Math.abs(deltaX) > touchSlop) {
                    return true;
                }
                break;
            // The down point is stored here too because a child may consume the down event, and
            // then onTouchEvent never sees it.
            case MotionEvent.ACTION_DOWN:
                if (isScrolling) {
                    return false;
                } else {
                    touchX = event.getX();
                    touchY = event.getY();
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float deltaX = event.getX() - touchX;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing the down event during a release animation refuses the whole gesture, so
                // no drag starts until isScrolling is cleared.
                if (isScrolling) {
                    return false;
                } else {
                    touchX = event.getX();
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!isScrolling) {
                    return false;
                } else if (deltaX < 0 && isScrollingToNext) {
                    Runnable afterRunnable = new Runnable() {
                        @Override
                        public void run() {
                            loopPageStrategy.onSwitchedToNext();
                            currentFrame.removeAllViews();
                            View nextView = nextFrame.getChildAt(0);
                            nextFrame.removeAllViews();
                            if (nextView != null)
                                currentFrame.addView(nextView);
                            currentFrame.setX(0);
                            isScrolling = false;
                        }
                    };
                    animateViewXTo(currentFrame, -currentFrame.getMeasuredWidth(), afterRunnable);

                    animateViewXTo(nextFrame, 0, null);
                    return true;
                } else if (deltaX > 0 && !isScrollingToNext) {
                    Runnable afterRunnable = new Runnable() {
                        @Override
                        public void run() {
                            loopPageStrategy.onSwitchedToPrev();
                            currentFrame.removeAllViews();
                            View prevView = nextFrame.getChildAt(0);
                            nextFrame.removeAllViews();
                            if (prevView != null)
                                currentFrame.addView(prevView);
                            currentFrame.setX(0);
                            isScrolling = false;
                        }
                    };
                    animateViewXTo(currentFrame, currentFrame.getMeasuredWidth(), afterRunnable);

                    animateViewXTo(nextFrame, 0, null);
                    return true;
                } else {
                    // A final offset of 0, or one pointing away from the built neighbour, snaps the
                    // current page back.
                    Runnable afterRunnable = new Runnable() {
                        @Override
                        public void run() {
                            isScrolling = false;
                        }
                    };
                    animateViewXTo(currentFrame, 0, afterRunnable);
                    // The neighbour goes back off-screen to the side it came from: a previous page
                    // to minus the width, a next page to plus the width.
                    if (!isScrollingToNext)
                        animateViewXTo(nextFrame, -currentFrame.getMeasuredWidth(), null);
                    if (isScrollingToNext)
                        animateViewXTo(nextFrame, currentFrame.getMeasuredWidth(), null);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    // The neighbour is built once per drag, when the horizontal distance first
                    // passes the slop; the sign of deltaX at that moment fixes its side.
                    if (Math.abs(deltaX) > touchSlop) {
                        if (deltaX < 0) {
                            // With no neighbour on that side the move is refused and isScrolling
                            // stays false, so the next move event tries again.
                            if (!loopPageStrategy.isNextViewReady())
                                return false;

                            //NextFrame calculations
                            nextFrame.removeAllViews();

                            nextFrame.addView(loopPageStrategy.createNextView());
                            loopPageStrategy.onCreateNextView(nextFrame.getChildAt(0));
                        }
                        if (deltaX > 0) {
                            if (!loopPageStrategy.isPrevViewReady())
                                return false;

                            //NextFrame calculations
                            nextFrame.removeAllViews();

                            nextFrame.addView(loopPageStrategy.createPrevView());
                            loopPageStrategy.onCreatePrevView(nextFrame.getChildAt(0));
                        }
                        isScrollingToNext = deltaX < 0;
                        isScrolling = true;
                    }
                    // Below the slop the move is consumed without moving any frame.
                    if (!isScrolling)
                        return true;
                }
                // With a width of 1080 and deltaX -200, currentFrame sits at -200 and nextFrame at
                // 880; with deltaX 200, they sit at 200 and -880.
                if (deltaX < 0) {
                    currentFrame.setX(deltaX);
                    nextFrame.setX((int) (nextFrame.getMeasuredWidth() + deltaX));
                }
                if (deltaX > 0) {
                    currentFrame.setX(deltaX);
                    nextFrame.setX((int) (-nextFrame.getMeasuredWidth() + deltaX));
                }
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Slides view from its x at call time to x over AnimationDuration, interpolating between the
     * two on each frame: halfway from -200 to -1080 it sits at -640. Any animation still on the
     * view is cleared first. The end runnable is posted to the view's queue, so it runs after the
     * animation callback returns.
     */
    private void animateViewXTo(final View view, final int x, final Runnable atEndRunnable) {
        final float fromX = view.getX();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setX((int) (fromX + (x - fromX) * interpolatedTime));
            }
        };
        animation.setDuration(AnimationDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (atEndRunnable != null)
                    view.post(atEndRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.clearAnimation();
        view.startAnimation(animation);
    }
}
