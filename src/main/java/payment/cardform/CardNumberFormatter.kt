/*
 * Reformats typed card number text: strips every non-digit, updates the brand icon when the
 * detected brand differs, and returns the normalized digits. It returns null when the text equals
 * the last value.
 */
package payment.cardform

import app.core2.CardTextHelper
import payment.views.TextFieldView
import payment2.CardBrandInfo

internal class CardNumberFormatter(private val controller: CardNumberController) : (String) -> String? {

    override fun invoke(raw: String): String? {
        if (raw == controller.lastText) {
            return null
        }
        // In masked mode the field keeps the stored text, whatever is typed.
        if (controller.inputMode == TextFieldView.InputMode.MASKED) {
            return controller.lastText
        }

        val digits = buildString {
            for (c in raw) if (Character.isDigit(c)) append(c)
        }

        val detected = CardBrandInfo.detect(digits)
        if (controller.brand?.brand != detected.brand) {
            controller.updateBrandIcon(detected)
        }

        return CardTextHelper.normalize(digits)?.also { controller.lastText = it }
            ?: controller.lastText
    }
}
