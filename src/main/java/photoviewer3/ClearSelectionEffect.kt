/*
 * Clears the comment selection controller only when enabled and its current result is an error
 * state; otherwise invoking does nothing.
 */
package photoviewer3

import controllers.ActionController
import results.ResultState
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.Comment

class ClearSelectionEffect(
    private val enabled: Boolean,
    private val selectionState: ActionController<Comment>,
) {
    operator fun invoke() {
        if (enabled && selectionState.current().state is ResultState.ErrorState) {
            selectionState.clear()
        }
    }
}
