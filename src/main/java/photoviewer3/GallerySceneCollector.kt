/*
 * Turns the pager's current page into PageChanged actions: Emitter wraps each page number for
 * onEvent, and run suspends until its coroutine is cancelled.
 */
package photoviewer3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import app.photoviewer.PhotoViewerAction

class GallerySceneCollector(
    private val state: PagerState,
    private val onEvent: (PhotoViewerAction) -> Unit
) {

    // Reports every page change of the pager as an action
    suspend fun run() {
        // snapshotFlow emits the current page first, then again only when it changes to a
        // different value.
        val flow = snapshotFlow { state.currentPage }
        flow.collect(
            Emitter(onEvent)
        )
    }

    class Emitter(val onEvent: (PhotoViewerAction) -> Unit): FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            onEvent(PhotoViewerAction.PageChanged(value))
        }

    }
}
