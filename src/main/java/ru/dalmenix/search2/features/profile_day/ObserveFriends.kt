/*
 * Turns the friends LiveData into a flow and passes each list to ObserveFriendsCollector, and a
 * newer list cancels an emit still running.
 */
package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveFriends(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observeFriends() {
        model.velsaVikRepository.friends.asFlow()
            .collectLatest { with(ObserveFriendsCollector(model)) { it.emit() } }
    }
}
