/*
 * A flow that, when collected, collects the source through a ProfileFilterCollector, so only
 * profiles whose id matches the current user pass through.
 */
package ru.dalmenix.search2.activities.userprofile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class ProfileFilterFlow(private val source: Flow<ProfileData>, private val viewModel: UserProfileViewModel) : Flow<ProfileData> {
    override suspend fun collect(collector: FlowCollector<ProfileData>) {
        source.collect(ProfileFilterCollector(collector, viewModel))
    }
}
