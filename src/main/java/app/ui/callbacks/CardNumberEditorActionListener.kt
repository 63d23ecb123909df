/*
 * Handles keyboard actions on a card number field: the Next action is passed to the input and
 * reported as handled, while any other action returns false.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.yandex.pay.core.ui.views.CardNumberInput

public class CardNumberEditorActionListener(private val input: CardNumberInput) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            input.h.invoke()
            return true
        } else false
    }
}
