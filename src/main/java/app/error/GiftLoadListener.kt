package app.error

import app.ui.listeners.GiftSelectAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

internal class GiftLoadListener(private val viewModel: SelectGiftViewModel) : StoreRepository.BoughtItemsCallback {
    override fun onError(error: TaborError?) {
        val vm = viewModel
        // The failed page is asked for again: by the next page request, or, when it was the first
        // page, by a recreated view.
        vm.nextPage--
        vm.loading = false
        val errorLiveData = vm.errorLiveData
        errorLiveData.setValue(error)
    }

    override fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int) {
        val vm = viewModel
        val giftsLiveData = vm.giftsLiveData
        val loadedGiftsBuffer = vm.loadedGiftsBuffer
        val endReachedLiveData = vm.endReachedLiveData
        // On the first page a HeaderItem is put before the items and pagination is turned
        // on.
        if (page == 1) {
            endReachedLiveData.value = true //Если приходит header значит есть еще item-ы
            if (items.isEmpty()) {
                vm.emptyLiveData.value = true
            } else {
                val giftMarked = arrayListOf<Any>()
                giftMarked.add(GiftSelectAdapter.HeaderItem())
                giftMarked.addAll(items)
                // The buffer keeps exactly what was emitted, so a recreated view can replay it.
                loadedGiftsBuffer.addAll(giftMarked)
                giftsLiveData.value = giftMarked
            }
        } else {
            loadedGiftsBuffer.addAll(items)
            giftsLiveData.value = items
        }
        // An empty page always turns pagination off, even right after it was turned on above.
        if (items.isEmpty()) {
            endReachedLiveData.value = false
        }
        vm.loaded = true
        vm.loading = false
    }

}
