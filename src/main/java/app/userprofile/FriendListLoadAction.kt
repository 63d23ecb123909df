/*
 * Removes friendships with userId while the all-friends list lock is held.
 */
package app.userprofile

import ru.dalmenix.search2.data.enums.FriendListType

suspend fun UserProfileViewModel.load(){

    friendsRepository.withListLocks(FriendListType.AllFriends){
        removeFriendships(friendsRepository, userId)
    }
}
