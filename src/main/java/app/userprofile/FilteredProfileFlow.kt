package app.userprofile

import app.flow.k1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class FilteredProfileFlow(
    private val flow: k1_2<ProfileData>,
    private val viewModel: UserProfileViewModel
): Flow<ProfileData> {
    override suspend fun collect(collector: FlowCollector<ProfileData>) {
        flow.collect(ProfileIdMatchFilter(collector, viewModel))
    }
}
