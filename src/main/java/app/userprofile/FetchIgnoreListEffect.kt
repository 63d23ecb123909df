/*
 * Runs CancelIgnoredContinuation for the viewed profile while the friends repository holds a lock
 * on the ignore list alone.
 */
package app.userprofile

import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.CancelIgnoredContinuation

internal suspend fun fetchIgnoreListEffect(viewModel: UserProfileViewModel) {
    val friendsRepository = viewModel.friendsRepository
    friendsRepository.withListLocks(arrayOf(FriendListType.IgnoreList), CancelIgnoredContinuation(
        friendsRepository,
        viewModel.profileId,
        null
    ))
}
