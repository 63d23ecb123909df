/*
 * Animator listener that, when an animation ends, hides the given view (INVISIBLE keeps its layout
 * space) and clears the behavior's isAnimatingOut flag.
 */
package app.feed

import android.animation.Animator
import android.view.View
import ru.dalmenix.search2.activities.feeds.utils.ScrollAwareChipsBehavior

class ChipsVisibilityListener(
    private val v: View,
    private val behavior: ScrollAwareChipsBehavior,
) : Animator.AnimatorListener {

    /**
     * Left empty because Android calls onAnimationEnd after a cancel too, so the flag is still
     * reset.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        v.visibility = View.INVISIBLE
        behavior.isAnimatingOut = false
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
