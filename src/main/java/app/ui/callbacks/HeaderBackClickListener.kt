/*
 * Passes each click to the header's onBackButtonClick; nothing happens while it is null.
 */
package app.ui.callbacks

import android.view.View
import com.yandex.pay.core.ui.views.HeaderView

public class HeaderBackClickListener(private val header: HeaderView) : View.OnClickListener {
    override fun onClick(v: View?) {
        header.onBackButtonClick?.invoke()
    }
}
