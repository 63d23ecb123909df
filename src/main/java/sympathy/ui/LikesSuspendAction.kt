package sympathy.ui

import androidx.compose.foundation.pager.PagerState

/**
 * Reads currentPage at call time. A null onResult makes this a no-op.
 */
class LikesSuspendAction(val onResult: ((Boolean) -> Unit)?, val pagerState: PagerState) {

    suspend operator fun invoke() {
        val callback = onResult
        // page 0 is the YouLiked tab
        callback?.invoke(pagerState.currentPage == 0)
    }

}
