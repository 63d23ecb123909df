/*
 * Pairs the user being voted on with the vote type to send.
 */
package fenbefen.search

import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

internal data class VoteData(
    val user: SympathyVoteUser,
    val voteType: SympathyVoteType
)
