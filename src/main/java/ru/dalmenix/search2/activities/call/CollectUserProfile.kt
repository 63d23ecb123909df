/*
 * Displays the current user's profile; each new user id switches to that id's profile flow and
 * drops the previous one.
 */
package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

internal suspend fun CallActivity.collectUserProfile() {
    userIdFlow
        .flatMapLatest { userId -> commonProfileViewModel.getProfileFlow(userId) }
        .collectLatest { profile -> displayProfile(profile = profile) }
}
