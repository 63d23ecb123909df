package app.telretec.fragment

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class GiftsLoadCallback(private val viewModel: BoughtGiftsViewModel) : StoreRepository.BoughtItemsCallback {
    override fun onError(e: TaborError?) {
        viewModel.apply {
            // The failed page is asked for again: by scrolling, or, when it was the first page, by
            // a recreated view. Clearing loading lets scrolling try again.
            page--
            loading = false
            errorEvent.value = e
        }

    }

    override fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int) {
        val emptyEvent = viewModel.emptyEvent
        // The first page sets emptyEvent true, and any empty page sets it false.
        if (page == 1) {
            emptyEvent.value = true
        }
        if (items.isEmpty())
            emptyEvent.value = false
        // An empty first page only raises the empty state. Items are appended only when this is
        // not the case.
        if (page == 1 && items.isEmpty())
            viewModel.emptyStateEvent.value = true
        else {
            viewModel.items.addAll(items)
            viewModel.itemsEvent.value = items
        }
        viewModel.loaded = true
        viewModel.loading = false
    }

}
