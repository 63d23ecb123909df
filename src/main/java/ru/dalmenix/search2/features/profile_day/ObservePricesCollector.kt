package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.PricesData

class ObservePricesCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun PricesData.emit() {
        // mapPrices is resolved in VelsaVikViewModel's scope, with this@emit as receiver.
        model.makeChange(VelsaVikViewModel.Event.PricesLoaded(VelsaVikViewModel.run { this@emit.mapPrices() }))
    }
}
