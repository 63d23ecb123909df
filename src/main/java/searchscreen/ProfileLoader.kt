/*
 * Observes the current user's profile through the fragment's repositories and forwards every
 * emitted profile to the view model as OwnerProfileChanged, which refreshes the shown balance.
 */
package searchscreen

import kotlinx.coroutines.flow.collectLatest
import service.invisible.ui.ServiceInvisibleStateUi.ServiceInvisibleAction

internal class ProfileLoader(private val ownerFragment: ServiceInvisibleFragment) {
    suspend fun load() {
        val owner = ownerFragment
        val profilesRepository = owner.profilesRepository
        val authRepository = owner.authorizationRepository
        // load suspends until this flow completes or its coroutine is cancelled; collectLatest
        // abandons an unfinished dispatch when a newer profile arrives.
        profilesRepository.observeProfile(authRepository.getCurrentUserId()).collectLatest { profile ->
            ownerFragment.viewModel.dispatch(ServiceInvisibleAction.OwnerProfileChanged(profile))
        }
    }
}
