/*
 * Waits 150 ms, jumps the list to its first item at offset zero, may set the like-playing flag in
 * playingState, then calls onDone; run must be called from a coroutine.
 */
package photoviewer3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import app.photoviewer2.PlayingState
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

class DelayedGalleryAction(
    private val pager: LazyListState, private val photo: PhotoDetailsRepository.PhotoDetails,
    private val playingState: PlayingState,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        delay(150)

        pager.scrollToItem(0, 0)

        // Only when the photo has neither a like nor a wow yet
        if (!photo.isLiked && !photo.isWowed) {
            playingState.setLikePlaying(true)
        }
        onDone.invoke()
    }

}
