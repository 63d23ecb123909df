/*
 * Transform block for the authorization flag. When the user is not authorized, it clears the
 * metrics user id and emits nothing. When the user is authorized, it tags metrics with the current
 * user id and streams that user's owner attributes, limited to that id.
 */
package app.handlers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class ProfileIdFlatMapLatest(
    private val outerContext: PrepareWhenAuthHandler
) : suspend (FlowCollector<PrepareWhenAuthHandler.OwnerProfileAttributes>, Boolean) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrepareWhenAuthHandler.OwnerProfileAttributes>, authorized: Boolean) {
        val flow: Flow<PrepareWhenAuthHandler.OwnerProfileAttributes> = if (!authorized) {
            outerContext.metricaRepository.setUserProfileId(null)
            emptyFlow()
        } else {
            val userId = outerContext.authorizationRepository.currentUserId
            outerContext.metricaRepository.setUserProfileId(userId)
            val profileFlow = outerContext.profilesRepository.observeProfile(userId)
            // distinctUntilChanged drops consecutive attribute values that compare equal, so an
            // unchanged profile update is not handed downstream again.
            ProfileInfoFlow(ProfileIdFlow(profileFlow, userId), userId).distinctUntilChanged()
        }
        collector.emitAll(flow)
    }
}
