package app.userprofile

import app.vo.toProfileVO
import app.vo.ProfileVO
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileInfoMapper(
    private val collector: FlowCollector<ProfileVO>,
    private val viewModel: UserProfileViewModel,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        viewModel.profileData = value
        val profile = value.toProfileVO(false).copy(
            isFromCache = true,
            position = 0,
        )
        collector.emit(profile)
    }
}
