package app.gifts2

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.search2.repositories.StoreRepository

/**
 * Reply to the request for one gift of a user's page. Either way the store and the screen stop
 * loading; a gift that came back becomes the screen's gift with its giver, an error goes to the
 * screen's error state.
 */
class SingleGiftCallback(
    private val repository: StoreRepository,
    private val command: GetUserGiftsCommand,
    private val holder: ViewModelHolder,
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        repository.loading.value = false
        holder.viewModel.itemsState.value = false
        holder.viewModel.errorState.value = error
    }

    override fun onSuccess() {
        repository.loading.value = false
        holder.viewModel.itemsState.value = false
        val gift = command.giftDataList.firstOrNull()
        UserGiftViewModel.applyGift(holder.viewModel, gift, gift?.let { command.profilesMap[it.id] })
    }
}
