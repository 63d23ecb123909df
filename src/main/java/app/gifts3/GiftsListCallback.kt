package app.gifts3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class GiftsListCallback(private val viewModel: GiftsViewModel) :
    StoreRepository.ShopItemsCallback {
    override fun onError(e: TaborError?) {
        val vm = viewModel
        vm.errorState.setValue(e)
        vm.loadingState.setValue(false)
    }

    /**
     * Any page above 0 counts as a later page. Only page 0 signals the first page.
     */
    override fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int) {
        val vm = viewModel
        if (page > 0) {
            vm.nextPageLoaded.setValue(null)
        } else {
            vm.firstPageLoaded.setValue(null)
        }
        vm.loadingState.setValue(false)
    }
}
