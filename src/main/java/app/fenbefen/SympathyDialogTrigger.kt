/*
 * Sends RangeAction.Limit through onEffect only when the search state is Done; any other state
 * sends nothing.
 */
package app.fenbefen

import fenbefen.search.RangeAction
import fenbefen.search.FenbefenSearchState

internal class SympathyDialogTrigger(
    private val state: FenbefenSearchState,
    private val onEffect: (RangeAction) -> Unit
) {
    suspend operator fun invoke() {
        if (state is FenbefenSearchState.Done) {
            onEffect(RangeAction.Limit)
        }
    }
}
