/*
 * Forwards each emitted last-visible index to the callback unchanged.
 */
package content

import kotlinx.coroutines.flow.FlowCollector

internal class FriendsListEmitter(private val onVisibleChanged: (Int) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onVisibleChanged(value)
    }
}
