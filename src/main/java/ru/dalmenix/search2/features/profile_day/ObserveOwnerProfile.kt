/*
 * Watches the owner's profile and passes each value to ObserveOwnerProfileCollector; ownerId() is
 * read once at start, and newer profiles cancel an unfinished emit.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveOwnerProfile(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observeOwnerProfile() {
        model.profilesRepository.observeProfile(model.ownerProvider.ownerId())
            .collectLatest { with(ObserveOwnerProfileCollector(model)) { it.emit() } }
    }
}
