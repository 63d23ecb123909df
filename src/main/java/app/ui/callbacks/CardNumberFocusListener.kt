/*
 * Maps focus changes on a card number field to its callbacks: losing focus calls onFinishEditing
 * and gaining it calls onFocusGained, each skipped when null.
 */
package app.ui.callbacks

import android.view.View
import com.yandex.pay.core.ui.views.CardNumberInput

public class CardNumberFocusListener(private val input: CardNumberInput) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            input.onFinishEditing?.invoke()
        } else {
            input.onFocusGained?.invoke()
        }
    }
}
