/*
 * Collector that passes on only profiles whose id equals the given profile id and silently drops
 * all others.
 */
package app.handlers

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileIdFilter(
    private val downstream: FlowCollector<ProfileData>,
    private val profileId: Long
) : FlowCollector<ProfileData> {
    override suspend fun emit(profile: ProfileData) {
        if (profile.id == profileId) {
            downstream.emit(profile)
        }
    }
}
