/*
 * Passes a fetched shop item or an error from the store repository into the view model, where the
 * fragment renders the item or shows the error.
 */
package app.gifts2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

internal class ShopItemCallback(val viewModel: UserGiftViewModel) : StoreRepository.ShopItemCallback {
    override fun onShopItem(item: ShopItemData) {
        viewModel.selectedItem.value = item
    }

    override fun onError(error: TaborError?) {
        viewModel.errorState.value = error
    }

}
