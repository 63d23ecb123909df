/*
 * A function reference bound to a BindCardFragment. When invoked, it puts the card number
 * presenter into FULL input mode and animates the card number input from its current width to its
 * parent's measured width. A single CardNumberWidthSetter is shared by the update listener and the
 * end listener, so every width change goes through the same setter.
 */
package cardbinding

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.yandex.pay.core.ui.views.CardNumberInput
import kotlin.jvm.internal.AdaptedFunctionReference
import pk.CardInputState.CardInputMode

class CardNumberExpandAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, f: Int) : AdaptedFunctionReference(arity, receiver, owner, name, signature, f), () -> Unit {

    override fun invoke() {
        with(receiver as BindCardFragment) {
            val cardInput = binding.cardNumberInput as CardNumberInput
            viewModel.apply {
                // The text is re-applied in FULL mode only when the mode actually changes, so an
                // input that is already full keeps its value untouched.
                if (cardNumberPresenter.inputMode != CardInputMode.FULL) {
                    cardNumberPresenter.inputMode = CardInputMode.FULL
                    cardNumberPresenter.setCardNumber(CardInputMode.FULL, cardNumberPresenter.getCardInput().getTextFieldValue())
                }
            }

            val setWidth = CardNumberWidthSetter(cardInput)

            ValueAnimator.ofInt(cardInput.measuredWidth, (cardInput.parent as View).measuredWidth).apply {
                duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                interpolator = DecelerateInterpolator()
                addUpdateListener(CardNumberWidthUpdateListener(setWidth))
                start()
                addListener(WidthAnimationEndListener(setWidth))
            }
        }
    }
}
