/*
 * On submit, validates the card number. An error is passed to the input's b; otherwise the input's
 * a is called and the field text goes to onCardNumberChange, which must be non-null.
 */
package payment.cardform

import com.yandex.pay.core.ui.views.CardNumberInput

internal class CardNumberSubmit(private val controller: CardNumberController) : () -> Unit {

    override fun invoke() {
        val result = controller.validate()
        if (result != null) {
            (controller.getCardInput() as CardNumberInput).b(result)
        } else {
            (controller.getCardInput() as CardNumberInput).a()
            controller.onCardNumberChange!!.invoke(controller.getCardInput().textFieldValue)
        }
    }
}
