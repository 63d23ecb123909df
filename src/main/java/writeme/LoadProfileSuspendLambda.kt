/*
 * Streams the signed-in owner's profile into the view model as OwnerProfileChanged events, for as
 * long as the calling coroutine runs.
 */
package writeme

import kotlinx.coroutines.flow.collectLatest

import writemeui.ServiceWriteMeState.ServiceWriteMeEvent.OwnerProfileChanged

internal suspend fun ServiceWriteMeFragment.loadProfile() {

    val owner = authorizationRepository.getCurrentUserId()

    // collectLatest suspends indefinitely, so callers must launch this in a scope they can cancel.
    profilesRepository.observeProfile(owner)
            .collectLatest { profile ->
                viewModel.dispatch(OwnerProfileChanged(profile))
            }
}
