package app.userprofile

import app.vo.ProfileVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewProfileFlow(
    private val flow: FilteredProfileFlow,
    private val viewModel: UserProfileViewModel,
): Flow<ProfileVO> {
    override suspend fun collect(collector: FlowCollector<ProfileVO>) {
        flow.collect(ViewProfileMapper(collector, viewModel))
    }
}
