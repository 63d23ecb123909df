package app.userprofile

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileIdFilter(
    private val collector: FlowCollector<ProfileData>,
    private val viewModel: UserProfileViewModel,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        if (value.id == viewModel . profileId) {
            collector.emit(value)
        }
    }
}
