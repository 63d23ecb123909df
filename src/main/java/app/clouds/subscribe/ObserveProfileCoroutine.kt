/*
 * Streams the current user's profile and reports its city, or an empty string when it is null, as
 * a Profile event; collectLatest drops unfinished handling when a newer profile arrives.
 */
package app.clouds.subscribe

import app.subscription.SubscriptionEvent
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CloudsTopSubscribeSettingsViewModel.observeProfile() {
	profilesRepository.observeProfile(
		userId = authorizationRepository.currentUserId
	).collectLatest { remoteProfile ->
		val city = remoteProfile.profileInfo.city.orEmpty()
		makeChange(SubscriptionEvent.Profile(city = city))
	}
}
