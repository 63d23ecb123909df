/*
 * Pairs a user with whether the vote on them was a like.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

private data class VoteData(val user: SympathyVoteUser, val isLike: Boolean)
