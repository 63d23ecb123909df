/*
 * Handles an answer that carries two category lists. Only the postcards list is used: it is passed
 * to loadItems, which shows it in the first page's header. loaded is set on success and on error,
 * and errors are posted to errorEvent.
 */
package app.callbacks3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.repositories.StoreRepository

class PostcardsLoadCallback(private val owner: ShopViewModel) : StoreRepository.ShopItemsPairCallback {

    override fun onItems(categories: ArrayList<ShopCategoryData>, postcards: ArrayList<ShopCategoryData>) {
        owner.loadItems(postcards)
        owner.loaded = true
    }

    override fun onError(e: TaborError) {
        owner.errorEvent.postValue(e)
        owner.loaded = true
    }
}
