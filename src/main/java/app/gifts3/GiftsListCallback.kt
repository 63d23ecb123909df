/*
 * Reports the result of a gift page request. A failure posts the error. A success signals
 * first-page or later-page loaded, chosen by whether page is above zero. Either way, loading
 * stops.
 */
package app.gifts3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class GiftsListCallback(private val viewModel: GiftsViewModel) :
    StoreRepository.ShopItemsCallback {
    override fun onError(e: TaborError?) {
        viewModel.errorState.setValue(e)
        viewModel.loadingState.setValue(false)
    }

    override fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int) {
        if (page > 0) {
            viewModel.nextPageLoaded.setValue(null)
        } else {
            viewModel.firstPageLoaded.setValue(null)
        }
        viewModel.loadingState.setValue(false)
    }
}
