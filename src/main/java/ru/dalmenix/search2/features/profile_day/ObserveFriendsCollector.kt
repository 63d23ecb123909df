/*
 * Sends a friends list to the view model as ListLoaded, turning null into an empty list.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.structures.IdNameData

class ObserveFriendsCollector(
    private val model: VelsaVikViewModel
) {
    suspend fun List<IdNameData>?.emit() {
        model.makeChange(VelsaVikViewModel.Event.ListLoaded(this ?: emptyList()))
    }
}
