/*
 * Drops typed text whenever either state is true, without queuing it for later; SearchMainCard
 * passes the autocomplete expanded state as isEnabledState.
 */
package app.search

import androidx.compose.runtime.MutableState

/** Forwards the query only while both states are false. */
internal class SearchQueryHandler(
    private val onQueryChanged: (String) -> Unit,
    private val isSearchingState: MutableState<Boolean>,
    private val isEnabledState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(query: String) {
        if (isSearchingState.value || isEnabledState.value) {
            return
        }
        onQueryChanged(query)
    }
}
