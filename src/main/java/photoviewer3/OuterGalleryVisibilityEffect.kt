package photoviewer3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.photoviewer2.PlayingState
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class OuterGalleryVisibilityEffect(
    private val photoState: PhotoDetails,
    private val index: Int,
    private val pagerState: PagerState,
    private val callbacks: PlayingState,
    private val visibleFlag: MutableState<Boolean>,
) {
    operator fun invoke() {
        val wowed = photoState.isWowed
        // Only the page that is currently shown starts playing, and only on the change to wowed.
        if (wowed && !visibleFlag.value && index == pagerState.currentPage) {
            callbacks.setWowPlaying(true)
        }
        // Written after the check, so a page that stays wowed starts playing once, not on every
        // call.
        visibleFlag.value = wowed
    }
}
