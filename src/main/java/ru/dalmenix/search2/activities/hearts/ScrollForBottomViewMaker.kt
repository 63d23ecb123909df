package ru.dalmenix.search2.activities.hearts

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps a pinned copy of a block at the bottom of the screen while the block itself, inside the
 * scroll view, is not fully in sight: topView fades in (over duration ms) when innerView leaves the
 * visible part of scrollView, and fades out when innerView is fully visible again.
 */
class ScrollForBottomViewMaker {

    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var observer: ViewTreeObserver? = null
    private var observedView: View? = null
    private var hiding = false

    fun make(scrollView: View, innerView: View, topView: View, duration: Int) {
        release()
        val update = { updateBottomView(scrollView, innerView, topView, duration.toLong()) }
        val treeObserver = scrollView.viewTreeObserver
        val onScroll = ViewTreeObserver.OnScrollChangedListener { update() }
        val onLayout = ViewTreeObserver.OnGlobalLayoutListener { update() }
        treeObserver.addOnScrollChangedListener(onScroll)
        treeObserver.addOnGlobalLayoutListener(onLayout)
        scrollListener = onScroll
        layoutListener = onLayout
        observer = treeObserver
        observedView = scrollView
        update()
    }

    /**
     * Stops following the scroll view given to the last make call.
     */
    fun release() {
        val treeObserver = observer?.takeIf { it.isAlive } ?: observedView?.viewTreeObserver ?: return
        if (treeObserver.isAlive) {
            scrollListener?.let(treeObserver::removeOnScrollChangedListener)
            layoutListener?.let(treeObserver::removeOnGlobalLayoutListener)
        }
        observer = null
        observedView = null
        scrollListener = null
        layoutListener = null
    }

    private fun updateBottomView(scrollView: View, innerView: View, topView: View, duration: Long) {
        val visibleRect = Rect()
        scrollView.getDrawingRect(visibleRect)
        val innerTop = innerView.top.toFloat() + offsetInScroll(scrollView, innerView)
        val innerBottom = innerTop + innerView.height
        val innerFullyVisible = innerView.height > 0 &&
            innerTop >= visibleRect.top && innerBottom <= visibleRect.bottom
        val show = !innerFullyVisible
        val isShown = topView.visibility == View.VISIBLE && !hiding
        if (show == isShown) {
            return
        }
        topView.animate().cancel()
        if (show) {
            hiding = false
            topView.alpha = 0f
            topView.visibility = View.VISIBLE
            topView.animate().alpha(1f).setDuration(duration).start()
        } else {
            hiding = true
            topView.animate().alpha(0f).setDuration(duration)
                .withEndAction { hiding = false; topView.visibility = View.INVISIBLE }
                .start()
        }
    }

    /**
     * The top of innerView's parent chain up to scrollView, so nested blocks are placed right.
     */
    private fun offsetInScroll(scrollView: View, innerView: View): Float {
        var offset = 0f
        var parent = innerView.parent
        while (parent is View && parent !== scrollView) {
            offset += parent.top
            parent = parent.parent
        }
        return offset
    }
}
