package app.clouds.subscribe

import app.subscription.SubscriptionEvent
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of an older profile once a newer one arrives. A null city is sent
 * as an empty string.
 */
private suspend fun CloudsTopSubscribeSettingsViewModel.observeProfile() {
	profilesRepository.observeProfile(
		userId = profilesRepository.userSession.getUserIdOrThrow()
	).collectLatest { remoteProfile ->
		val city = remoteProfile.profileInfo.city.orEmpty()
		sendEvent(SubscriptionEvent.Profile(city = city))
	}
}
