/*
 * Fetches one page of friends of the given list type through the repository.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.FriendListType

private suspend fun FetchFriendListPageContinuation(repository: FriendsRepository, page: Int, type: FriendListType) = repository.refreshFriends(page, type)
