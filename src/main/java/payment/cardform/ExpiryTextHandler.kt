/*
 * Formats the expiry field as it is edited: a first month digit above 1 is padded, and one
 * separator span is kept on the second character.
 */
package payment.cardform

import android.text.Editable
import android.text.Spannable
import app.ui.callbacks.SlashSeparatedSpan
import com.yandex.pay.core.ui.views.ExpirationDateInput

class ExpiryTextHandler(private val controller: ExpiryController) :
    (Editable, Boolean) -> Unit {

    override fun invoke(s: Editable, added: Boolean) {
        // A first digit above 1 can only start a single-digit month, so it gets a leading zero.
        if (added && s.length == 1) {
            val ch = s[0]
            if (Character.getNumericValue(ch) > 1) {
                s.replace(0, 1, "0")
                s.append(ch)
            }
        }
        // Old spans are removed first so they never stack; typing 3 gives 03, and the span then
        // covers index 1.
        s.getSpans(0, s.length, SlashSeparatedSpan::class.java).forEach { s.removeSpan(it) }
        if (s.length >= 2) s.setSpan(SlashSeparatedSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (controller.requireInput() as ExpirationDateInput).a()
    }
}
