package app.listeners2

import android.view.View
import ru.dalmenix.search2.widgets.SwitcherWidget

/**
 * A kind other than 0 needs target to be a no-argument function, or the cast throws.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    // Kind 0 forwards the click to a SwitcherWidget, any other kind invokes the stored callback
    override fun onClick(view: View?) {
        when (kind) {
            0 -> SwitcherWidget.handleClick(target as SwitcherWidget)
            else -> (target as Function0<*>).invoke()
        }
    }
}
