package app.userprofile

import app.vo.toProfileVO
import app.vo.ProfileVO
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileStateMapper(
    private val collector: FlowCollector<ProfileVO>,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        collector.emit(
            value.toProfileVO(true).copy(isFromCache = false),
        )
    }
}
