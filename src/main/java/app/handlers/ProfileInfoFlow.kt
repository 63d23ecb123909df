/*
 * Flow wrapper that turns each upstream profile into owner attributes through ProfileInfoMapper,
 * stamping them with the id passed in rather than reading it from the profile.
 */
package app.handlers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileInfoFlow(
    private val upstream: Flow<ProfileData>,
    private val profileId: Long
) : Flow<PrepareWhenAuthHandler.OwnerProfileAttributes> {
    override suspend fun collect(collector: FlowCollector<PrepareWhenAuthHandler.OwnerProfileAttributes>) {
        upstream.collect(ProfileInfoMapper(collector, profileId))
    }
}
