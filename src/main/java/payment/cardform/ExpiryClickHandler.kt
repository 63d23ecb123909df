/*
 * On submit, validates the expiry date. An error goes to the input's b; otherwise the input's a is
 * called and the month and year text are parsed to integers for onExpiryChanged, which must be
 * non-null.
 */
package payment.cardform

import com.yandex.pay.core.ui.views.ExpirationDateInput

class ExpiryClickHandler(private val controller: ExpiryController) : () -> Unit {

    override fun invoke() {
        val result = controller.validate()
        if (result != null) {
            (controller.requireInput() as ExpirationDateInput).b(result)
        } else {
            (controller.requireInput() as ExpirationDateInput).a()
            controller.onExpiryChanged!!.invoke(
                ExpiryController.ExpiryDate(
                    controller.getMonth().toInt(),
                    controller.getYear().toInt(),
                ),
            )
        }
    }
}
