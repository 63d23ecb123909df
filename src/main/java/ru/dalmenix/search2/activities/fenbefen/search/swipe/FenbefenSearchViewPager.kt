/*
 * Drives a three-page swipe card. The middle page holds the card, and swiping toward page 0 or
 * page 2 counts as a right or left swipe. The page-change listener turns each scroll offset into
 * direction, near-center and edge states, stores them in the m-prefixed fields, reports them
 * through Callback, and switches the fling threshold between a center value and an edge value.
 * Once a swipe nears an edge, scrolling is stopped and the edge is reported. animateVoteTransition
 * plays the same swipe as a fake drag, so the touch handler, listener and animator must agree on
 * mIsAnimationInProgress and the fake-drag state.
 */
package ru.dalmenix.search2.activities.fenbefen.search.swipe

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import kotlin.math.abs

class FenbefenSearchViewPager : BaseViewPager {
    /**
     * True for the length of a vote animation; while it is set, edge reports and direction
     * callbacks are skipped.
     */
    private var mIsAnimationInProgress = false
    private var mCallback: Callback? = null

    /**
     * Last offset seen by onPageScrolled, read later by the check that onTouchEvent posts.
     */
    private var mPositionOffset = 0f
    /**
     * Last scroll state; 0 means idle, which animateVoteTransition and isInProgress test.
     */
    private var mPageScrollState = 0
    private var mIsGoingLeft = false
    private var mIsGoingRight = false
    /**
     * True while position is 1 with offset below 0.4, or position is 0 with offset above 0.6, that
     * is within 0.4 of a page width of the middle page.
     */
    private var mIsNearCenter = true
    /**
     * Turns true on the first nonzero offset after a rest at 0, so onStart fires once per swipe;
     * it also gates scale reports.
     */
    private var mStarted = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        overScrollMode = OVER_SCROLL_NEVER

        setPageTransformer(true, SearchPageTransformer())

        // The listener is added before the scroller is replaced; an exception from either step is
        // swallowed.
        try {
            initOnPageChangeListener()
            mScroller = ScrollerCustomDuration(context, BaseViewPager.sInterpolator)
        } catch (e: Exception) {
        }
    }

    private fun initOnPageChangeListener() {
        addOnPageChangeListener(object : BaseViewPager.OnPageChangeListener {
            // 0.3 and 0.7 bound the middle zone where a fake drag may start, and they separate
            // center scaling from edge movement.
            private val mLeftOffset = 0.3f
            private val mRightOffset = 1 - mLeftOffset
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mPositionOffset = positionOffset

                // Example: position 1 with offset 0.2 and position 0 with offset 0.8 are both near
                // center; position 1 with offset 0.5 is not.
                mIsNearCenter = position == 1 && positionOffset < 0.4 || position == 0 && positionOffset > 0.6

                // Going left means position 1 past 0.3 toward page 2; going right means position 0
                // below 0.7 but not at rest, so more than 0.3 toward page 0.
                mIsGoingLeft = positionOffset > mLeftOffset && position == 1
                mIsGoingRight = positionOffset < mRightOffset && positionOffset != 0f && position == 0
                if (positionOffset == 0f) mStarted = false
                if (!mStarted && positionOffset > 0f) {
                    mStarted = true
                    if (mCallback != null) mCallback!!.onStart()
                }
                if (mCallback != null) {
                    mCallback!!.onPositionChanged(position, positionOffset)
                }
                // At 96% of the way to page 2, or within 0.04 of page 0, the scroll is cut off and
                // the edge is reported instead of waiting for the pager to settle.
                if (mIsGoingLeft && positionOffset > ABORT_LEFT_OFFSET) {
                    endFakeDragForSwipe(true)
                }
                if (mIsGoingRight && positionOffset < ABORT_RIGHT_OFFSET) {
                    endFakeDragForSwipe(false)
                }
                if (mIsNearCenter) {
                    if (!mIsAnimationInProgress) {
                        if (mCallback != null) mCallback!!.isNearCenter()
                    }
                    // Combined with the near-center test, this matches only position 1 offsets
                    // 0.3–0.4 and position 0 offsets 0.6–0.7; a fake drag starts there if none is
                    // running.
                    if (positionOffset <= mRightOffset && positionOffset >= mLeftOffset) {
                        if (!isFakeDragging) {
                            beginFakeDrag()
                        }
                    }
                }
                calculateScaleForPhotoBehind(positionOffset, mLeftOffset, mRightOffset)
                // During a vote animation only offsets, edges and scale are reported; direction
                // callbacks and threshold changes wait.
                if (mIsAnimationInProgress) return
                if (mIsGoingLeft) {
                    if (mCallback != null) {
                        mCallback!!.isGoingLeft()
                    }
                    // Near an edge the threshold drops to the negative edge value; anywhere else
                    // it is CENTER_MINIMUM_VELOCITY.
                    setMinDistanceBeforeAutoScroll(EDGE_MINIMUM_VELOCITY)
                    return
                } else if (mIsGoingRight) {
                    if (mCallback != null) {
                        mCallback!!.isGoingRight()
                    }
                    setMinDistanceBeforeAutoScroll(EDGE_MINIMUM_VELOCITY)
                    return
                }
                setMinDistanceBeforeAutoScroll(CENTER_MINIMUM_VELOCITY)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mPageScrollState = state
            }

            override fun onPageSelected(position: Int) {}
        })
    }

    /**
     * Shrinks the page behind the card while the pager is near center, from 1 at the 0.3/0.7
     * bounds toward MIN_PHOTO_BEHIND_SCALE as the offset nears 0 or 1. Example: offset 0.15 at
     * position 1 gives 0.15*100/0.3 = 50, |50-100|/100 = 0.5, times 0.05 = 0.025, so the scale is
     * 0.975; offset 0.85 at position 0 gives the same result through 1 - offset. Elsewhere the
     * scale is 1, and it is reported only after the swipe has started.
     */
    private fun calculateScaleForPhotoBehind(
        positionOffset: Float,
        leftOffset: Float,
        rightOffset: Float
    ) {
        var photoBehindScaleFactor = 1f
        if (mIsNearCenter && positionOffset == 0f) {
            photoBehindScaleFactor = MIN_PHOTO_BEHIND_SCALE
        }
        else if (mIsNearCenter && positionOffset < leftOffset) {
            photoBehindScaleFactor =
                1 - abs(positionOffset * 100 / leftOffset - 100) / 100 * (1 - MIN_PHOTO_BEHIND_SCALE)
        }
        else if (mIsNearCenter && positionOffset > rightOffset) {
            photoBehindScaleFactor =
                1 - abs((1 - positionOffset) * 100 / leftOffset - 100) / 100 * (1 - MIN_PHOTO_BEHIND_SCALE)
        }
        if (mStarted) {
            if (mCallback != null) mCallback!!.onScaleFactorForPhotoBehindChanged(
                photoBehindScaleFactor
            )
        }
    }

    /**
     * Does nothing during a vote animation. Otherwise it stops any running scroll and fake drag
     * before telling the callback which edge was reached, so the pager does not keep settling
     * after the report.
     */
    private fun endFakeDragForSwipe(isOnLeftEdge: Boolean) {
        if (mIsAnimationInProgress) return
        mScroller.abortAnimation()
        if (isFakeDragging) {
            endFakeDrag()
        }
        if (isOnLeftEdge) {
            if (mCallback != null) mCallback!!.isOnLeftEdge()
        } else {
            if (mCallback != null) mCallback!!.isOnRightEdge()
        }
    }

    /**
     * Scales the value by screen density and writes it into BaseViewPager's mMinimumVelocity; at
     * density 3, 50 becomes 150 and -1 becomes -3.
     */
    private fun setMinDistanceBeforeAutoScroll(minSpeed: Int) {
        mMinimumVelocity = (minSpeed * resources.displayMetrics.density).toInt()
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    /**
     * Plays a full swipe without a finger: an accelerating 450 ms animation runs from 0 to width
     * minus the leading padding. Each frame's increment goes to fakeDragBy, negated when forward
     * so the pager moves toward page 2. Example: width 1080 with paddingLeft 40 drags 1040 px in
     * total.
     */
    fun animateVoteTransition(forward: Boolean) {
        // only when the pager is idle
        if (mPageScrollState != 0) return
        val padding = if (forward) paddingLeft else paddingRight
        val animator = ValueAnimator.ofInt(0, width - padding)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mIsAnimationInProgress = true
                if (mCallback != null) mCallback!!.onVoteAnimationStart(forward)
            }

            // onVoteAnimationEnd is sent only if the fake drag was still running; if touch
            // handling already ended it, no end callback follows.
            override fun onAnimationEnd(animation: Animator) {
                mIsAnimationInProgress = false
                if (isFakeDragging) {
                    endFakeDrag()
                    if (mCallback != null) mCallback!!.onVoteAnimationEnd(forward)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mIsAnimationInProgress = false
                if (isFakeDragging) {
                    endFakeDrag()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Value from the previous frame; fakeDragBy takes deltas, not absolute positions.
            private var oldDragPosition = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dragPosition = animation.animatedValue as Int
                val dragOffset = dragPosition - oldDragPosition
                oldDragPosition = dragPosition
                if (isFakeDragging) {
                    fakeDragBy((if (forward) -1 else 1) * dragOffset.toFloat())
                }
            }
        })
        animator.duration = 450
        // The fake drag has to begin before start, or the first update's delta would be skipped by
        // the isFakeDragging check.
        beginFakeDrag()
        animator.start()
    }

    protected override fun determineTargetPage(
        currentPage: Int,
        pageOffset: Float,
        velocity: Int,
        deltaX: Int
    ): Int {
        val result =
            super.determineTargetPage(currentPage, pageOffset, velocity, deltaX)
        // While going right with zero or positive velocity the target is page 0, whatever the base
        // class picked.
        return if (mIsGoingRight && velocity > -1) 0 else result
    }

    /**
     * True while the pager is scrolling, settling or fake dragging.
     */
    fun isInProgress(): Boolean {
        return mPageScrollState != 0 || isFakeDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When a finger lifts away from center, a posted check runs after the base class has
        // handled the lift and restarts a fake drag if the offset is still strictly between the
        // two abort thresholds.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
            && !mIsNearCenter
        ) {
            post {
                if (mPositionOffset < ABORT_LEFT_OFFSET && mPositionOffset > ABORT_RIGHT_OFFSET) {
                    beginFakeDrag()
                }
            }
        }
        // A touch down while resting on an outer page reports that page's edge again: page 2 as
        // left, page 0 as right.
        if (event.action == MotionEvent.ACTION_DOWN && mPositionOffset == 0f) {
            if (currentItem == 2) {
                endFakeDragForSwipe(true)
            }
            if (currentItem == 0) {
                endFakeDragForSwipe(false)
            }
        }
        // Near center any fake drag is ended so the real touch drives the pager.
        if (mIsNearCenter) {
            if (isFakeDragging) endFakeDrag()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Multiplies every scroll duration by SCROLL_FACTOR; for example, a 300 ms settle runs 600 ms.
     */
    class ScrollerCustomDuration(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, duration * SCROLL_FACTOR)
        }
    }

    /**
     * Receives the pager's swipe events; isGoingLeft, isGoingRight and isNearCenter can fire on
     * every scroll frame, while onStart fires once per swipe.
     */
    interface Callback {
        fun isNearCenter()
        fun isGoingRight()
        fun isGoingLeft()
        fun isOnLeftEdge()
        fun isOnRightEdge()
        fun onPositionChanged(position: Int, positionOffset: Float)
        fun onVoteAnimationEnd(isGoingLeft: Boolean)
        fun onVoteAnimationStart(isGoingLeft: Boolean)
        fun onStart()
        fun onScaleFactorForPhotoBehindChanged(scale: Float)
    }

    companion object {
        /**
         * Public so callers can use the same resting scale.
         */
        const val MIN_PHOTO_BEHIND_SCALE = 0.95f
        private const val SCROLL_FACTOR = 2
        private const val ABORT_LEFT_OFFSET = 0.96
        private const val ABORT_RIGHT_OFFSET = 0.04
        private const val CENTER_MINIMUM_VELOCITY = 50
        private const val EDGE_MINIMUM_VELOCITY = -1
    }
}
