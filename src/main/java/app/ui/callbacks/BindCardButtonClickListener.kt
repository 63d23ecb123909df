/*
 * Forwards a click to the bind-card button's onClick only while the button is not disabled and its
 * state is NORMAL.
 */
package app.ui.callbacks

import android.view.View
import com.yandex.pay.core.ui.views.BindCardButton
import model.ButtonModel

public class BindCardButtonClickListener(private val button: BindCardButton) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!button.disabled && button.state == ButtonModel.ButtonState.NORMAL) {
            button.onClick.invoke()
        }
    }
}
