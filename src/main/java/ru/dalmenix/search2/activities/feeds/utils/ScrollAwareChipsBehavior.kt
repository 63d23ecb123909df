package ru.dalmenix.search2.activities.feeds.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.feed.ChipsVisibilityListener

/**
 * Slides the chips row up out of sight while the list scrolls down and back in when it scrolls up.
 * While the list's first item is on screen (keepVisible(true), or atTop) the chips stay.
 */
class ScrollAwareChipsBehavior : CoordinatorLayout.Behavior<View>() {

    /** Set while the hide animation runs; ChipsVisibilityListener clears it at the end. */
    var isAnimatingOut = false

    /** True while the list shows its first item. */
    var atTop = true

    private var chips: View? = null

    fun keepVisible(keep: Boolean) {
        atTop = keep
        if (keep) showChips()
    }

    fun showChips() {
        chips?.let { animateIn(it) }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        chips = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        chips = child
        if (dyConsumed > 0 && !atTop && !isAnimatingOut && child.visibility == View.VISIBLE) {
            animateOut(child)
        } else if (dyConsumed < 0 && (child.visibility != View.VISIBLE || isAnimatingOut)) {
            animateIn(child)
        }
    }

    private fun animateOut(child: View) {
        isAnimatingOut = true
        child.animate().translationY(-child.height.toFloat())
            .setListener(ChipsVisibilityListener(child, this))
            .start()
    }

    private fun animateIn(child: View) {
        child.animate().cancel()
        isAnimatingOut = false
        child.visibility = View.VISIBLE
        child.animate().translationY(0f).setListener(null).start()
    }
}
