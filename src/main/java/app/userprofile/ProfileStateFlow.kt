package app.userprofile

import app.vo.ProfileVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileStateFlow(
    private val flow: Flow<ProfileData>,
): Flow<ProfileVO> {
    override suspend fun collect(collector: FlowCollector<ProfileVO>) {
        flow.collect(ProfileStateMapper(collector))
    }
}
