package app.userprofile

import app.profile.ProfileInfoVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class GiftsFlow(
    private val flow: Flow<ProfileData>,
    private val viewModel: UserProfileViewModel
): Flow<ProfileInfoVO?> {
    override suspend fun collect(collector: FlowCollector<ProfileInfoVO?>) {
        flow.collect(GiftsMapper(collector, viewModel))
    }
}
