package app.userprofile

import app.vo.ProfileMapper
import app.vo.ProfileVO
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileStateMapper(
    private val collector: FlowCollector<ProfileVO>,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        collector.emit(
            ProfileMapper.toProfileVO(value, true).copy(isFromCache = false),
        )
    }
}
