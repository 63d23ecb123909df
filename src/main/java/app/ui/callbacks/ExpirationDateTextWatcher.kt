/*
 * Tells the expiration date formatter which way each edit went: onTextChanged records the
 * direction, then afterTextChanged passes it with the text before onValueChanged runs.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.yandex.pay.core.ui.views.ExpirationDateInput

public class ExpirationDateTextWatcher(private val input: ExpirationDateInput) : TextWatcher {
    // True when the last change inserted more characters than it removed
    var isAdding = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, typing one digit gives count 1 and before 0, so true; one backspace gives 0
        // and 1, so false.
        isAdding = count > before
    }

    override fun afterTextChanged(s: Editable) {
        input.contentFormatter?.invoke(s, isAdding)
        input.onValueChanged?.invoke()
    }
}
