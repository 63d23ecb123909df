/*
 * Applies the result of a gift visibility request to its owning view model. On failure it posts
 * the error. On success it sets every gift item to the requested visibility and posts the list,
 * the button state and a message. Loading is cleared in both cases.
 */
package ru.dalmenix.search2.repositories

import app.gifts3.GiftsViewModel
import gifts.GiftsAdapter
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class GiftsVisibilityCallback(
    private val holder: GiftsViewModel.GiftVisibilityRequest,
    private val repository: StoreRepository,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        holder.owner.errorState.postValue(error)
        repository.loading.setValue(false)
    }

    override fun onSuccess() {
        val visible = holder.visible
        val vm = holder.owner
        vm.gifts.forEach { item ->
            if (item is GiftsAdapter.GiftItem) {
                item.gift.visible = visible
            }
        }
        vm.pendingList.postValue(vm.gifts)
        // Visible gives (true, false) and hidden gives (false, true).
        vm.visibilityState.postValue(
            if (visible) GiftsViewModel.VisibilityState(true, false) else GiftsViewModel.VisibilityState(false, true)
        )
        vm.messageRes.postValue(if (visible) R.string.gifts_list_gifts_are_visible else R.string.gifts_list_gifts_are_hidden)
        repository.loading.setValue(false)
    }
}
