/*
 * Turns three different callbacks into one Function1 by switching on kind and casting target, arg
 * and the passed value to the types that branch needs. Kind 0 applies a recipient picked in the
 * gift popup, kind 1 forwards typed text and may move focus on, and any other kind stores a
 * measured pixel height as Dp.
 */
package app.pririnor

import android.widget.PopupWindow
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import mint.dating.R
import ru.dalmenix.search2.data.ProfileData

class ActionFunction(val kind: Int, val target: Any, val arg: Any) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as GiveGiftFragment
                val popup = arg as PopupWindow
                val profile = value as ProfileData
                // The profile goes out as the new recipient together with the change-recipient
                // message resource, and the popup held in arg is dismissed after both.
                fragment.viewModel.recipientEvents.value = profile
                fragment.viewModel.messageResEvents.value = R.string.store_give_gift_change_recipient
                popup.dismiss()
                return Unit
            }

            1 -> {
                val onTextChanged = target as Function1<String?, Unit?>
                val focusManager = arg as FocusManager
                val text = value as String
                onTextChanged.invoke(text)
                // Focus advances for any text of two or more characters, or for one character that
                // parses above 1: "3" advances, while "1", "0", "a" or empty stay.
                if (text.length < 2) {
                    val count = text.toIntOrNull()
                    if ((count ?: 0) > 1) {
                        focusManager.moveFocus(FocusDirection.Next)
                        return Unit
                    } else {
                        return Unit
                    }
                }
                focusManager.moveFocus(FocusDirection.Next)
                return Unit
            }

            else -> {
                val density = target as Density
                val height = arg as MutableState<Dp>
                val heightPx = (value as IntSize).height
                // The pixel height is divided by the screen density, so 300 px at density 2.0
                // becomes 150 dp.
                height.value = with(density) { heightPx.toDp() }
                return Unit
            }

        }
    }
}
