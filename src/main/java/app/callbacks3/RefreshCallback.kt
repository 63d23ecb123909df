/*
 * Handles a bought-items answer by storing only the reported total in totalItems and posting a
 * null refreshEvent as a bare signal; the item list and page number are ignored. Errors go to
 * errorEvent.
 */
package app.callbacks3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class RefreshCallback(private val owner: ShopViewModel) : StoreRepository.BoughtItemsCallback {
    override fun onItems(items: ArrayList<ShopItemData>, total: Int, page: Int) {
        owner.totalItems = total
        owner.refreshEvent.postValue(null)
    }

    override fun onError(e: TaborError?) {
        owner.errorEvent.postValue(e)
    }
}
