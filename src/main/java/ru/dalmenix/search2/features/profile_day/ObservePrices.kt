/*
 * Turns the prices LiveData into a flow and passes each PricesData to ObservePricesCollector, and
 * newer prices cancel an unfinished emit.
 */
package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObservePrices(
    private val model: VelsaVikViewModel
) {
    suspend fun CoroutineScope.observePrices() {
        model.pricesRepository.prices.asFlow()
            .collectLatest { with(ObservePricesCollector(model)) { it.emit() } }
    }
}
