/*
 * Listens to an animation and acts only when it ends. It first runs the supplied onEnd callback,
 * then switches the card number controller to masked input.
 */
package cardbinding

import android.animation.Animator
import payment.widgets.CardInputView.InputMode

internal class MaskAnimationEndListener(
    private val onEnd: () -> Unit,
    private val fragment: BindCardFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        onEnd()
        val controller = fragment.viewModel.cardNumberController
        // Skipped when the controller is already masked, so the current text is not applied again
        // for no change.
        if (InputMode.MASKED != controller.inputMode) {
            controller.inputMode = InputMode.MASKED
            // Reapplies the current text field value under the new mode, so the masked form is
            // shown at once.
            controller.applyValue(controller.inputMode, controller.cardInput.textFieldValue)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
