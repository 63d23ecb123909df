/*
 * Handles the store's reply to a gift visibility change through the shared view model. An error
 * goes to the view model's error event. On success, the gift with the matching id in the view
 * model's gifts list is marked visible and its index and row are pushed as an item update. It then
 * posts a confirmation message.
 */
package app.gifts3

import gifts.GiftsAdapter
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StoreRepository

class GiftVisibilityCallback(private val viewModel: GiftsViewModel, private val giftId: Long) :
    StoreRepository.ShopActionCallback {
    override fun onError(e: TaborError?) {
        viewModel.errorState.setValue(e)
    }

    override fun success() {
        val items = viewModel.gifts
        val iterator = items.iterator()
        var done = false
        var i = 0

        // Position of the gift with the given id
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry is GiftsAdapter.GiftItem && entry.gift.id == giftId) {
                done = true
                break
            }
            i++
        }
        if (!done) i = -1


        val holder = items[i] as GiftsAdapter.GiftItem
        holder.gift.visible = true

        viewModel.itemUpdate.setValue(Pair(i, holder))

        // Both checks run after the flag is set, so the posted state already includes this gift.
        val allVisible = viewModel.isAllVisibility(true)
        val allHidden = viewModel.isAllVisibility(false)
        val state = GiftsViewModel.VisibilityState(allVisible, allHidden)
        viewModel.visibilityState.setValue(state)
        viewModel.messageRes.setValue(R.string.user_gift_gift_is_visible)
    }
}
