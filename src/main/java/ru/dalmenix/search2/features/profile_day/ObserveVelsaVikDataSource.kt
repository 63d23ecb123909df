package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveVelsaVikDataSource(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observeVelsaVikDataSource() {
        // Each velsaVikSource update is sent as FriendsLoaded with the current friends.
        model.velsaVikRepository.velsaVikSource
            .asFlow()
            .collectLatest { with(ObserveVelsaVikDataSourceCollector(model)) { it.emit() } }
    }
}
