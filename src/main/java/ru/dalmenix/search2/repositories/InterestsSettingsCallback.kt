/*
 * Turns the reply to an interests-settings request into selectable adapter items. It marks each
 * known interest as selected when the reply lists its id, registers every selected item with the
 * view model's selection manager and posts the list to the UI.
 */
package ru.dalmenix.search2.repositories

import app.alsavio.InterestItem
import app.links.ItemKeyIndex
import interests.InterestsHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetInterestsSettingsCommand

class InterestsSettingsCallback(
    private val repository: FeedsRepository,
    private val holder: InterestsHolder,
    private val command: GetInterestsSettingsCommand,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        repository.isLoading.postValue(false)
        val interests = command.interests
        holder.viewModel.apply {
            // An item is selected when its interestId appears in command.interests. With items 1,
            // 2 and 3 and interests [2], only item 2 is selected. An empty reply makes none
            // selected, which leads to the branch below.
            val interestList = holder.items
                .map { item -> InterestItem(item.interest, item.interestId, interests.any { it == item.interestId }) }
                .toMutableList()
            // With nothing selected, every interest is shown as selected
            adapterItems = if (interestList.none { it.isSelected }) {
                ArrayList(interestList.map { item -> InterestItem(item.name, item.id, true) })
            } else {
                ArrayList(interestList)
            }
            // The type check is needed because adapterItems may hold entries other than
            // InterestItem. Only selected interests go through putAndNotify, so the selection
            // manager starts out matching the list that is posted next.
            adapterItems.forEach {
                if (it is InterestItem && it.isSelected) {
                    ItemKeyIndex.putAndNotify(itemSelectManager, it)
                }
            }
            interestsLiveData.postValue(adapterItems)
        }
    }

    override fun onFailure(error: TaborError) {
        repository.isLoading.postValue(false)
        holder.viewModel.errorEvent.value = error
    }
}
