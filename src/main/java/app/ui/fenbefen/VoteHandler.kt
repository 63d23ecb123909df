/*
 * Turns a swipe callback into view-model events. Every swipe becomes a RangeAction.VoteAction
 * carrying the card and the vote type.
 */
package app.ui.fenbefen

import app.dramevia.SympathyAction
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import app.superlike2.VoteStackCard
import swipe.DragDirection
import fenbefen.search.RangeAction

class VoteHandler(
    private val onSuperLike: (event: SympathyAction) -> Unit,
    private val onVote: (event: RangeAction) -> Unit
) : (DragDirection, VoteStackCard, SympathyVoteType) -> Unit {
    override fun invoke(direction: DragDirection, swipeable: VoteStackCard, voteType: SympathyVoteType) {
        // For a SuperLike, SuperlikeSent goes out first, so superlike listeners run before the
        // vote is dispatched. Other vote types send only the vote.
        if (voteType === SympathyVoteType.SuperLike) {
            onSuperLike(SympathyAction.SuperlikeSent)
        }
        onVote(RangeAction.VoteAction(swipeable, voteType))
    }
}
