/*
 * One function object whose kind picks the action: kind 0 packs an offset into a Long, 1 sets an
 * EmptyStateView's buttons from a Boolean, 2 runs a no-argument action, 3 builds a new
 * ContactsStore state, and any other kind writes a String into a MutableState. value and arg are
 * cast to suit each kind, so a mismatched pair throws ClassCastException.
 */
package app.chat.ui

import contacts.ContactsStore
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView
import screens.EmptyStateFragment

class ActionCallback2(val kind: Int, val value: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val offset = value as a2_2
                // x is always 0, y is the rounded offset value
                val packed = (0L shl 32) or (gn.a_2.b(offset.e()).toLong() and 0xFFFFFFFFL)
                return e4.m_2(packed)
            }
            1 -> {
                val viewHolder = value as EmptyStateFragment
                val enable = arg as Boolean
                val emptyStateView: EmptyStateView = viewHolder.emptyStateView
                emptyStateView.setEnabledButtons(enable)
                return Unit
            }
            2 -> {
                val action = value as Function0<*>
                action.invoke()
                return Unit
            }
            3 -> {
                val action = value as ContactsStore.Action
                val state = arg as ContactsStore.State
                // Only ContactsLoaded is handled; any other Action throws ClassCastException here.
                val loaded = action as ContactsStore.Action.ContactsLoaded
                return state.copy(
                    contacts = loaded.contacts,
                    errorMessage = loaded.errorMessage
                )
            }
            else -> {
                val state = value as MutableState<String>
                val txt = arg as String
                state.value = txt
                return Unit
            }
        }
    }
}
