/*
 * Turns the velsaVik LiveData into a flow and passes each VelsaVikData to
 * ObserveVelsaVikDataCollector, and a newer value cancels an unfinished emit.
 */
package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveVelsaVikData(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observeVelsaVikData() {
        model.velsaVikRepository.velsaVik
            .asFlow()
            .collectLatest { with(ObserveVelsaVikDataCollector(model)) { it.emit() } }
    }
}
