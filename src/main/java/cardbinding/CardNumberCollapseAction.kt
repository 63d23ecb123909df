/*
 * Shrinks the card number input to its collapsed width and hands the month-focus step to the end
 * listener, but only while the card number presenter is in FULL input mode. A ValueAnimator runs
 * from the input's current measured width to the collapsed-width dimension.
 * CardNumberAnimationUpdateListener receives each animated value, and MaskAnimationEndListener
 * receives the focus callback together with the fragment.
 */
package cardbinding

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import app.payment.threeds.FocusRunnable
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import mint.dating.R
import pk.CardInputState.CardInputMode

class CardNumberCollapseAction(private val fragment: BindCardFragment) : () -> Unit {
    override fun invoke() {
        // Moves the focus into the expiration date input
        val focusMonth: () -> Unit = {
            val monthInput: View = (fragment.binding.expirationDateInput as ExpirationDateInput).b.d as EditText
            monthInput.requestFocus()
            monthInput.post(FocusRunnable(monthInput))
        }

        // In any other mode nothing is animated and focus stays where it is.
        if (fragment.viewModel.cardNumberPresenter.inputMode == CardInputMode.FULL) {
            with (fragment) {
                val cardNumberInput = binding.cardNumberInput as CardNumberInput
                // Both widths are in pixels; the collapsed dimension is truncated to Int.
                val widths = intArrayOf(cardNumberInput.measuredWidth, resources.getDimension(R.dimen.yandexpay_card_number_input_collapsed_width).toInt())
                ValueAnimator.ofInt(*widths).apply {
                    duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(CardNumberAnimationUpdateListener(cardNumberInput))
                    addListener(MaskAnimationEndListener(focusMonth,this@with))
                }.start()
            }
        }
    }
}
