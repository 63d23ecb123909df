/*
 * Animates the pager to the page numbered by vote's ordinal, so LikeKind order must match page
 * order.
 */
package sympathy.ui

import androidx.compose.foundation.pager.PagerState
import app.dramevia.LikeKind

class SympathyVoteSuspend(
    val pagerState: PagerState,
    val vote: LikeKind
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(vote.ordinal)
    }

}
