package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.yandex.pay.core.ui.views.CardNumberInput

public class CardNumberTextWatcher(private val input: CardNumberInput) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return

        // Without a formatter the identity function is used, so the text is left as it is.
        val formatter = input.contentFormatter ?: IdentityStringFunction

        val formatted = formatter(s.toString())
        if (formatted != null && formatted != s.toString()) {
            // Only a change is written back, as the replace calls this watcher again. Filters are
            // dropped so the formatted text is not rejected on replace
            s.filters = emptyArray()
            s.replace(0, s.length, formatted, 0, formatted.length)
        }

        // Runs after the replace, so listeners see the formatted text.
        input.onValueChanged?.invoke()
        input.a()
    }
}
