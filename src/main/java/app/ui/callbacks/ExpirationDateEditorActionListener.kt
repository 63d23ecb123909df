/*
 * Handles keyboard actions on an expiration date field: the Next action goes to the input and is
 * marked handled, while any other action returns false unhandled.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.yandex.pay.core.ui.views.ExpirationDateInput

public class ExpirationDateEditorActionListener(private val input: ExpirationDateInput) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            input.g.invoke()
            return true
        } else false
    }
}
