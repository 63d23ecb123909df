/*
 * Passes the IntRange from each emitted pair to the newest visible-items callback; a value that is
 * not such a pair fails the cast and throws.
 */
package app.feed.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector<T>(
    private val onVisibleItemsChangedState: State<(IntRange) -> Unit>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val visibleRange = (value as Pair<*, *>).first as IntRange
        onVisibleItemsChangedState.value(visibleRange)
    }
}
