/*
 * Flow wrapper that limits an upstream profile flow to one id by collecting it through
 * ProfileIdFilter.
 */
package app.handlers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileIdFlow(
    private val upstream: Flow<ProfileData>,
    private val profileId: Long
) : Flow<ProfileData> {
    override suspend fun collect(collector: FlowCollector<ProfileData>) {
        upstream.collect(ProfileIdFilter(collector, profileId))
    }
}
