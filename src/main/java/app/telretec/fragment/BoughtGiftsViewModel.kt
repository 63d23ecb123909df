package app.telretec.fragment

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

/**
 * Outlives configuration changes, so the fragment can re-emit this state instead of loading again.
 */
class BoughtGiftsViewModel : ViewModel() {
    val storeRepo: StoreRepository by ServiceDelegate(StoreRepository::class.java)
    val isLoading = storeRepo.loading
    /**
     * Set once the first page has come.
     */
    var loaded = false
    var loading = false
    val errorEvent = LiveEvent<TaborError>()
    val itemsEvent = LiveEvent<List<ShopItemData>>()
    val emptyEvent = LiveEvent<Boolean>()
    val emptyStateEvent = LiveEvent<Boolean>()
    /**
     * All pages received so far, in arrival order.
     */
    val items = ArrayList<ShopItemData>()
    /**
     * The next page to request. It starts at 1, goes up by one with each request and back by one
     * when the request fails.
     */
    var page = 1


}
