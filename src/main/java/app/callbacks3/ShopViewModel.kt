/*
 * Holds the state of one shop category screen and loads its items page by page. loadItems asks the
 * store repository for page nextPage, turns the answer into list rows, appends them to listItems
 * and sends only the new rows on itemsEvent. The callback classes in this package write back into
 * its public events and fields, such as totalItems, loaded and the balance row kept in listItems.
 * The first page starts with a balance row and a category header, and the loading and loaded flags
 * follow each request.
 */
package app.callbacks3

import app.clicks.BalanceViewHolder
import app.store.ShopCategoryAdapter
import connectivity.ConnectivityViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetShopItemsCommand.CategoryOrder
import ru.dalmenix.search2.commands.GetShopItemsCommand.CategoryType
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

class ShopViewModel(val categoryId: Int?, val categoryTitle: String?, val categoryType: CategoryType?) : ConnectivityViewModel() {
    val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    val storeRepo by ServiceDelegate(StoreRepository::class.java)
    /**
     * Looked up once, with the user id that is current when the view model is built; the first
     * page reads its starting balance from this.
     */
    val profileLiveData = profilesRepo.profileLiveData(authRepo.currentUserId)
    val storeLoading = storeRepo.loading
    val errorEvent = LiveEvent<TaborError>()
    val itemsEvent = LiveEvent<MutableList<Any>>()
    val balanceUpdateEvent = LiveEvent<Pair<Int, BalanceViewHolder.BalanceItem>>()
    val hasItemsEvent = LiveEvent<Boolean>()
    val itemSelectedEvent = LiveEvent<ShopItemData>()
    val countEvent = LiveEvent<Int>()
    val purchasedItemEvent = LiveEvent<ShopItemData>()
    val refreshEvent = LiveEvent<Void>()
    var totalItems = 0
    /**
     * Gathers every page's rows in order, starting with page 1's balance row and header;
     * BalanceCallback replaces that balance row here by its index.
     */
    val listItems = ArrayList<Any>()
    var loaded = false
    var loading = false
    /**
     * loadItems requests the current value and increments it before the answer arrives, so a
     * failed page is not asked for again under the same number.
     */
    var nextPage = 1
    fun loadItems(categories: ArrayList<ShopCategoryData>?) {
        loading = true
        // Only the postcards type asks for popular order; every other type passes a null order.
        val order = if (categoryType == CategoryType.POSTCARDS) CategoryOrder.POPULAR else null

        storeRepo.loadShopItems(nextPage++, categoryId, categoryType, order, callback = object : StoreRepository.ShopItemsCallback {
            override fun onItems(items: ArrayList<ShopItemData>, total: Int, page: Int) {
                // A page 1 answer posts true, and an empty item list then posts false, so an empty
                // first page posts true followed by false.
                if (page == 1) {
                    hasItemsEvent.postValue(true)
                }
                if (items.isEmpty()) {
                    hasItemsEvent.postValue(false)
                }

                val rows = items.map { ShopCategoryAdapter.ItemRow(it) }
                val result = ArrayList<Any>()
                if (page == 1) {
                    // Uses the cached profile's balance if there is one, else 0; BalanceCallback
                    // can later swap in a fresher value.
                    val balance = (profileLiveData.value as ProfileData?)?.profileInfo?.balance ?: 0
                    result.add(BalanceViewHolder.BalanceItem(balance))

                    val titleRes = getCategoryHeaderTitle(categoryType)
                    result.add(ShopCategoryAdapter.CategoryHeader(categoryTitle, titleRes, categories))
                }
                result.addAll(rows)
                // listItems keeps the whole list, while itemsEvent carries only this page's rows.
                listItems.addAll(result)
                itemsEvent.value = result
                loaded = true
                loading = false
            }

            override fun onError(e: TaborError?) {
                loaded = true
                loading = false
                errorEvent.postValue(e)
            }
        })
    }

    /**
     * Maps the four listed category types to header title strings; any other type, or null, gives
     * a null title.
     */
    private fun getCategoryHeaderTitle(categoryType: CategoryType?): Int? {
        return when (categoryType) {
            CategoryType.POPULAR -> R.string.store_popular
            CategoryType.NEWEST -> R.string.store_newest
            CategoryType.VIP -> R.string.store_vip
            CategoryType.POSTCARDS -> R.string.store_postcards
            else -> null
        }
    }
}
