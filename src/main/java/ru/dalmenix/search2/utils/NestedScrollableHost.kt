package ru.dalmenix.search2.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child placed inside a pager or another scrolling parent: while
 * the child can still scroll in the direction of a horizontal drag, the parent is kept from taking
 * over the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val child = if (childCount > 0) getChildAt(0) else return
        // Nothing to protect when the child cannot scroll sideways at all.
        if (!child.canScrollHorizontally(-1) && !child.canScrollHorizontally(1)) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    // A horizontal drag stays with the child as long as it can scroll that way; a
                    // vertical drag or the end of the child's range goes to the parent.
                    val horizontal = dx.absoluteValue > dy.absoluteValue
                    val childCanScroll = child.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent.requestDisallowInterceptTouchEvent(horizontal && childCanScroll)
                }
            }
        }
    }
}
