/*
 * The sent requests screen model: cancelling one request or all of them hands runOperation a
 * loader call, for one profile or the whole list.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Application
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Friend requests the user sent.
 */
class OutFriendsListViewModel(application: Application) : FriendsListViewModel(application, FriendListType.OutRequests) {

    fun cancelRequest(profileId: Long) = runOperation { loader.refreshOutRequestsForUser(profileId) }

    fun cancelAllRequests() = runOperation { loader.refreshOutRequests() }
}
