/*
 * Hands each owner attribute value to UserProfilePoster while the user is authorized;
 * collectLatest cancels an unfinished run when a newer value arrives.
 */
package app.handlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

suspend fun PrepareWhenAuthHandler.uploadProfile() {
    val flow = authorizationRepository.isAuthorizedFlow.transformLatest(ProfileIdFlatMapLatest(this))
    flow.collectLatest(UserProfilePoster(this))
}
