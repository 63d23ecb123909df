/*
 * Sends each VelsaVikData as FriendsLoaded with the friends LiveData's current list, or an empty
 * list when null, and velsaVikState 12.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.data.VelsaVikData

class ObserveVelsaVikDataSourceCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun VelsaVikData.emit() {
        model.makeChange(
            VelsaVikViewModel.Event.FriendsLoaded(
                profile = this,
                list = model.velsaVikRepository.friends.value ?: emptyList(),
                velsaVikState = 12
            )
        )
    }
}
