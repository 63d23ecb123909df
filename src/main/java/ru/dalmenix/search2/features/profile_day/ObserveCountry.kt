package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveCountry(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observeCountry() {
        // Country changes are sent on their own, apart from VelsaVikLoaded snapshots.
        model.velsaVikRepository.country
            .asFlow()
            .collectLatest { with(ObserveCountryCollector(model)) { it.emit() } }
    }
}
