/*
 * Sends each VelsaVikData as VelsaVikLoaded, paired with the country LiveData's current value,
 * which may be null, and velsaVikState 12.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.VelsaVikData

class ObserveVelsaVikDataCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun VelsaVikData.emit() {
        model.makeChange(
            VelsaVikViewModel.Event.VelsaVikLoaded(
                profile = this,
                country = model.velsaVikRepository.country.value,
                velsaVikState = 12
            )
        )
    }
}
