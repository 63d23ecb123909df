/*
 * Watches the gallery's page, offset and drag flag and, while the user drags, sets a boolean state
 * from the drag direction. invoke seeds the previous page and offset, then collects a snapshotFlow
 * of these triples into PageScrollCollector, which compares each triple with the last one and
 * stores it. Collection suspends until its coroutine is cancelled.
 */
package photoviewer3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import scroll.StateProvider

class OuterGalleryLoadEffect(
    private val galleryState: StateProvider,
    private val visibilityState: MutableState<Boolean>,
) {
    class PageScrollCollector(
        private val previousPage: Ref.IntRef,
        private val previousOffset: Ref.IntRef,
        private val visibilityState: MutableState<Boolean>,
    ) : FlowCollector<Triple<Int, Int, Boolean>> {
        override suspend fun emit(value: Triple<Int, Int, Boolean>) {
            val page = value.first
            val offset = value.second
            val dragging = value.third
            // Resting at offset 0 of page 0 clears the state whether or not a drag is running.
            if (page == 0 && offset == 0) {
                visibilityState.value = false
            } else if (dragging) {
                // Dragging back towards the start sets the state, dragging further on clears it.
                val movedForward =
                    page < previousPage.element ||
                        (page == previousPage.element && offset < previousOffset.element)
                // Example: previous page 3 at offset 10, now page 3 at offset 4 gives movedForward
                // and sets the state; now page 4 gives movedBackward and clears it.
                val movedBackward =
                    page > previousPage.element ||
                        (page == previousPage.element && offset > previousOffset.element)
                val showTopChrome = movedForward
                val hideTopChrome = movedBackward
                // An unchanged page and offset match neither branch and leave the state as it was.
                when {
                    showTopChrome -> visibilityState.value = true
                    hideTopChrome -> visibilityState.value = false
                }
            }
            // Updated after every emission, dragged or not, so the next drag compares with the
            // latest position.
            previousPage.element = page
            previousOffset.element = offset
        }
    }

    suspend operator fun invoke() {
        val previousPage = Ref.IntRef()
        // Seeding from the current position keeps the first emission from being compared with
        // zero.
        previousPage.element = galleryState.currentPage()
        val previousOffset = Ref.IntRef()
        previousOffset.element = galleryState.currentOffset()
        val pageScrollFlow =
            snapshotFlow {
                Triple(
                    galleryState.currentPage(),
                    galleryState.currentOffset(),
                    galleryState.isDragged(),
                )
            }
        pageScrollFlow.collect(
            PageScrollCollector(
                previousPage = previousPage,
                previousOffset = previousOffset,
                visibilityState = visibilityState,
            ),
        )
    }
}
