/*
 * Lowers the stored incoming friend request counter by one when invoked.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.CounterType

internal class RejectFriendshipCounter(private val repository: FriendsRepository) {

    suspend operator fun invoke() {
        repository.counterDao.addCounter(CounterType.InFriendRequests, -1)
    }
}
