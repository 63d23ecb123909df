package app.superlike2

import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

/**
 * A card of the vote stack. The superlike button's action (SuperlikeSendAction) keeps the id of the
 * card it was tapped on, so the fly-off goes to that card.
 */
sealed class VoteStackCard {
    abstract val id: Int

    /** A profile's card; its id is the profile's. */
    class UserCard(@JvmField val profile: SympathyVoteUser) : VoteStackCard() {
        override val id: Int get() = profile.id.toInt()
    }
}
