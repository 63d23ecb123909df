/*
 * Runs OutRequestsRequest for the viewed profile while the friends repository holds a lock on the
 * outgoing requests list.
 */
package app.userprofile

import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.OutRequestsRequest

internal suspend fun fetchOutRequestsEffect(viewModel: UserProfileViewModel) {
    val friendsRepository = viewModel.friendsRepository
    friendsRepository.withListLocks(arrayOf(FriendListType.OutRequests), OutRequestsRequest(
        friendsRepository,
        viewModel.profileId,
        null
    ))
}
