/*
 * Ties the points view's visibility to the watched text: after each change it is shown when the
 * text has characters and hidden otherwise.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.yandex.pay.core.ui.views.YandexPlusPointsView

public class PlusPointsVisibilityWatcher(private val view: YandexPlusPointsView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // GONE also removes the view from layout; null text counts as empty.
        val visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.visibility = visibility
    }
}
