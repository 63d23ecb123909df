/*
 * Shows the profile id as one lazy-list item with a copy action. The action object is kept in the
 * composition's remembered slot, so recompositions reuse the same instance.
 */
package app.expand

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import idrow.ComposeIdRow
import render.ActionAdapter
import app.vo.ProfileVO

class IdItem(
    private val onCopy: (Any?) -> Unit,
    private val state: ProfileVO
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(param1LazyItemScope: LazyItemScope, param1Composer: Composer, param1Int: Int) {
        if (param1Composer.shouldExecute(param1Int and 0x11 != 0x10, param1Int and 0x1)) {
            val id = state.id
            val onCopy = this.onCopy
            // The changed call also stores the callback in the slot table, so it must run before
            // rememberedValue reads the following slot.
            val callbackChanged = param1Composer.changed(onCopy)
            var action = param1Composer.rememberedValue()
            // Remember the copy action until the callback changes
            if (callbackChanged || action === Composer.Empty) {
                // A new action is built on the first composition, while the slot still holds
                // Composer.Empty, or after the callback instance changes.
                action = ActionAdapter(6, onCopy)
                param1Composer.updateRememberedValue(action)
            }
            @Suppress("UNCHECKED_CAST")
            ComposeIdRow.Id(id, action as () -> Unit, param1Composer, 0)
        } else {
            param1Composer.skipToGroupEnd()
        }
    }
}
