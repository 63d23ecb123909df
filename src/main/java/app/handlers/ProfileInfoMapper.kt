/*
 * Builds owner attributes from each profile's gender and age. The id comes from the constructor,
 * not from the profile, so the values match only when upstream has already filtered by that id.
 */
package app.handlers

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileInfoMapper(
    private val downstream: FlowCollector<PrepareWhenAuthHandler.OwnerProfileAttributes>,
    private val profileId: Long
) : FlowCollector<ProfileData> {
    override suspend fun emit(profile: ProfileData) {
        downstream.emit(PrepareWhenAuthHandler.OwnerProfileAttributes(
                profileId, profile.profileInfo.gender, profile.profileInfo.age))
    }
}
