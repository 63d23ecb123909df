/*
 * Handles one card swipe in a fixed order. A SuperLike vote first calls onSuperLike. onVote then
 * gets the vote type and whether the card is a superliked user card. Finally onAction gets a Swipe
 * action.
 */
package sympathy.ui

import app.superlike2.VoteStackCard
import cards.CardStackState
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import fenbefen.search.Action

class SwipeVoteHandler(
    private val onSuperLike: () -> Unit,
    private val onVote: (SympathyVoteType, Boolean) -> Unit,
    private val onAction: (Action) -> Unit
) : (CardStackState, VoteStackCard, SympathyVoteType) -> Unit {

    override fun invoke(stackState: CardStackState, swipeable: VoteStackCard, voteType: SympathyVoteType) {
        if (voteType == SympathyVoteType.SuperLike) onSuperLike()

        val userCard = swipeable as? VoteStackCard.UserCard
        onVote(voteType, userCard != null && userCard.isSuperlike)

        val swipe = Action.Swipe(swipeable, voteType)
        onAction(swipe)
    }
}
