/*
 * Returns a gift purchase result to the view model. Either outcome clears the loading flag, and
 * only a soft sale publishes the item and recipient, which the fragment turns into opening the
 * purchase screen.
 */
package app.gifts2

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

internal class PurchaseCallback(val viewModel: UserGiftViewModel, val item: ShopItemData) : StoreRepository.BuyGiftCallback {
    override fun onBought(softSold: Boolean) {
        viewModel.itemsState.value = false
        if (softSold) {
            // The recipient is null when the viewer owns the gift (canEdit), and is the shown user
            // id otherwise.
            viewModel.purchaseResult.value = item to if (viewModel.canEdit) null else viewModel.userId
        }
    }

    override fun onError(error: TaborError?) {
        viewModel.itemsState.value = false
        viewModel.errorState.value = error
    }

}
