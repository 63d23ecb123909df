/*
 * Forwards the answer to a single shop-item request to the view model: the item goes out on
 * itemSelectedEvent, and any error, which may be null, goes out on errorEvent.
 */
package app.callbacks3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class ItemSelectCallback(private val owner: ShopViewModel) : StoreRepository.ShopItemCallback {
    override fun onShopItem(item: ShopItemData) {
        owner.itemSelectedEvent.postValue(item)
    }

    override fun onError(e: TaborError?) {
        owner.errorEvent.postValue(e)
    }
}
