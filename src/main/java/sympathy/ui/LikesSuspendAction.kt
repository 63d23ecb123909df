/*
 * Tells onResult whether the pager is on page 0; a null onResult makes invoke do nothing.
 */
package sympathy.ui

import androidx.compose.foundation.pager.PagerState

class LikesSuspendAction(val onResult: ((Boolean) -> Unit)?, val pagerState: PagerState) {

    suspend operator fun invoke() {
        // page 0 is the YouLiked tab
        onResult?.invoke(pagerState.currentPage == 0)
    }

}
