/*
 * The ignore-list screen model: both actions hand runOperation a loader call, one for a single
 * profile and one for the whole list.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Application
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Profiles the user ignores.
 */
class IgnoredFriendsListViewModel(application: Application) : FriendsListViewModel(application, FriendListType.IgnoreList) {

    fun cancelIgnored(profileId: Long) = runOperation { loader.refreshIgnoreListForUser(profileId) }

    fun cancelAllIgnored() = runOperation { loader.refreshIgnoreList() }
}
