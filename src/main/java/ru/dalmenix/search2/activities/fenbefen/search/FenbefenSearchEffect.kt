/*
 * One-shot signals from the search screen: advance to the next profile, or hand over a fetched
 * user.
 */
package ru.dalmenix.search2.activities.fenbefen.search

import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser

sealed interface FenbefenSearchEffect {
    data object Next : FenbefenSearchEffect

    data class UserFetched(val user: SympathyVoteUser) : FenbefenSearchEffect
}
