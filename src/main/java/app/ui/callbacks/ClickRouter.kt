package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import com.yandex.pay.core.ui.views.CheckoutButton
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

/**
 * A target that does not match type throws ClassCastException on click, not at construction.
 */
public class ClickRouter(private val target: KeyEvent.Callback, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // type 0 is a checkout button click, any other value a back press on the post editor
        when (type) {
            0 -> (target as CheckoutButton).onClick.invoke()
            else -> (target as EditPostActivity).onBackPressed()
        }
    }
}
