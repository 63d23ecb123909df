/*
 * Forwards the result of a shop item lookup to the view model: a found item goes to shopItemEvent
 * and a non-null error goes to errorEvent.
 */
package app.balance

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

internal class ShopCallback(private val owner: BalanceHistoryViewModel) : StoreRepository.ShopItemCallback {
    override fun onShopItem(shopItem: ShopItemData) {
        owner.shopItemEvent.value = shopItem
    }

    override fun onError(error: TaborError?) {
        // An error without details has nothing to show.
        if (error != null) {
            owner.errorEvent.value = error
        }
    }
}
