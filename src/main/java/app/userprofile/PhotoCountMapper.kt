package app.userprofile

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class PhotoCountMapper(
    private val collector: FlowCollector<Int>,
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        collector.emit(value.profileInfo.photosAvailableCount)
    }
}
