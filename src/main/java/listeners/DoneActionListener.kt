package listeners

import androidx.fragment.app.Fragment
import ru.dalmenix.search.services.VirtualKeyboard

/**
 * The keyboard's Done action on a form field: kind 2 hides the keyboard of the form's screen
 * ([target] is its fragment), as the last field of the registration form does.
 */
class DoneActionListener(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> VirtualKeyboard.hide((target as Fragment).requireActivity())
            else -> throw IllegalArgumentException("DoneActionListener kind $kind")
        }
    }
}
