/*
 * Packs three unrelated actions behind one Function0, chosen by an integer kind and applied to an
 * untyped target that is cast on each call.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import account.TransitionManager
import t0.c5_2

/**
 * Shared action: [kind] selects what is done with [target].
 */
class DispatchAction(private val kind: Int, private val target: Any) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Kind 0 reports confirmation, opens post creation and then closes the dialog, in that
            // order.
            with(target as SimpleComposeDialog) {
                onConfirmed()
                TransitionManager.openCreatePost(this, 0)
                this.dismiss()
            }
        }

        1 -> {
            with(target as MutableState<Boolean>) {
                value = true
            }
        }

        else -> {
            // Returns whether b equals the text of the layout held in a, which is false when no
            // layout is stored.
            with(target as c5_2) {
                val layoutResult = a.value as TextLayoutResult?
                b == layoutResult?.layoutInput?.text
            }
        }
    }

}
