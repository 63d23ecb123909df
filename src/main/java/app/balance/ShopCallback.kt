package app.balance

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

/**
 * Forwards the fetched shop item or the error to the owner's events.
 */
internal class ShopCallback(private val owner: BalanceHistoryViewModel) : StoreRepository.ShopItemCallback {
    override fun onShopItem(item: ShopItemData) {
        owner.shopItemEvent.value = item
    }

    override fun onError(e: TaborError) {
        owner.errorEvent.value = e
    }
}
