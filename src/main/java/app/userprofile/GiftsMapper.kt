package app.userprofile

import app.profile.ProfileInfoVO
import app.profile.toProfileFormData
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class GiftsMapper(
    private val collector: FlowCollector<ProfileInfoVO?>,
    private val viewModel: UserProfileViewModel,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        // Emits null until the gifts have been loaded.
        collector.emit(
            value.profileInfo.takeIf { it.giftsLoaded }
                ?.toProfileFormData(viewModel.isCached),
        )
    }
}
