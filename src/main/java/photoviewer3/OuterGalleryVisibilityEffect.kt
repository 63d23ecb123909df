package photoviewer3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.photoviewer2.PlayingState
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class OuterGalleryVisibilityEffect(
    private val photo: PhotoDetails,
    private val index: Int,
    private val pagerState: PagerState,
    private val playingState: PlayingState,
    private val wasWowed: MutableState<Boolean>,
) {
    operator fun invoke() {
        val wowed = photo.isWowed
        // Only the page that is currently shown starts playing, and only on the change to wowed.
        if (wowed && !wasWowed.value && index == pagerState.currentPage) {
            playingState.setWowPlaying(true)
        }
        // Written after the check, so a page that stays wowed starts playing once, not on every
        // call.
        wasWowed.value = wowed
    }
}
