package ru.dalmenix.search2.activities.userprofile

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

// Passes on only the updates of the current user's own profile
class ProfileFilterCollector(private val collector: FlowCollector<ProfileData>, private val viewModel: UserProfileViewModel) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        // curId is read on every emit, so a change of current user affects later updates.
        if (value.id == viewModel.mAuthRepository.curId) collector.emit(value)
    }
}
