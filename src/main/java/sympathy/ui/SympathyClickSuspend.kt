/*
 * Sends Action.InitialLoad only when isLiked is true and likeState is anything but Ready,
 * including null.
 */
package sympathy.ui

import fenbefen.search.Action
import fenbefen.search.FenbefenSearchState

class SympathyClickSuspend(
    val isLiked: Boolean,
    val likeState: FenbefenSearchState?,
    val onEvent: (Action) -> Unit
) {

    suspend operator fun invoke() {
        if (isLiked && likeState != FenbefenSearchState.Ready) {
            onEvent(Action.InitialLoad)
        }
    }

}
