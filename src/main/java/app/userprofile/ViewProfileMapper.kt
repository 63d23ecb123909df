package app.userprofile

import app.vo.toProfileVO
import app.vo.ProfileVO
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ViewProfileMapper(
    private val collector: FlowCollector<ProfileVO>,
    private val viewModel: UserProfileViewModel,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        val profile = value.toProfileVO(false).copy(
            isFromCache = false,
            position = 0,
        )
        collector.emit(profile)
    }
}
