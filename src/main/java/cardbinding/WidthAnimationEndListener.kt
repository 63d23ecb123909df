/*
 * On animation end, passes MATCH_PARENT to setWidth, which can be any (Int) -> Unit such as a
 * CardNumberWidthSetter. Start, cancel and repeat events do nothing here.
 */
package cardbinding

import android.animation.Animator
import android.view.ViewGroup

internal class WidthAnimationEndListener(
    private val setWidth: (Int) -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
