/*
 * Calls the expiration date input's onFinishEditing, if set, when the field loses focus; gaining
 * focus does nothing.
 */
package app.ui.callbacks

import android.view.View
import com.yandex.pay.core.ui.views.ExpirationDateInput

public class ExpirationDateFocusListener(private val input: ExpirationDateInput) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            input.onFinishEditing?.invoke()
        }
    }
}
