/*
 * Drives a paged store category screen: `getStoreItems` asks `StoreRepository` for page after
 * page, puts a balance row and a header before the first page, and sends each batch through
 * `addData`. `adapterData` keeps a copy of every row sent, so a later `init()` can replay the list
 * instead of fetching it again. Postcards first load the category list and then the items. A
 * purchase goes `proceedPurchaseClick` → `buyGift` → `updateBalance`, and the last step swaps the
 * balance row in place through `changeData`.
 */
package ru.dalmenix.search2.activities.store.category

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.dalmenix.search.R
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.store.adapter.BalanceFillUpHolder.BalanceFillUpData
import ru.dalmenix.search2.activities.store.category.adapter.StoreCategoryAdapter.HeaderData
import ru.dalmenix.search2.activities.store.category.adapter.StoreCategoryAdapter.StoreItemData
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

class StoreCategoryViewModel(
    private val categoryId: Int?,
    private val categoryTitle: String?,
    private val categoryType: GetShopItemsCommand.CategoryType?
) : ViewModel() {

    private val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val storeRepo: StoreRepository by ServiceDelegate(StoreRepository::class.java)

    /**
     * This class only reads `.value` and never observes it, so until the repository fills it the
     * balance falls back to 0.
     */
    private val ownerProfile: LiveData<ProfileData> = profilesRepo.getProfileLive(authRepo.curId)

    var boughtGiftsCount = 0
    private var page = 1

    /**
     * This is set on failure as well, so calling `init()` after a failed load replays
     * `adapterData` (possibly empty) instead of fetching again.
     */
    private var isItemsLoaded = false
    /**
     * The flag is set when a request starts and cleared in both callbacks, but `getStoreItems`
     * does not check it itself.
     */
    var isPageFetchInProgress = false

    val isProgressLive: MutableLiveData<Boolean> = storeRepo.isRequestLive()
    val errorEvent = LiveEvent<TaborError>()
    val addData = LiveEvent<List<Any>>()
    val changeData = LiveEvent<Pair<Int, Any>>()
    val enablePagination = LiveEvent<Boolean>()
    val showItemEvent = LiveEvent<ShopItemData>()
    val showNotEnoughDialog = LiveEvent<Int>()
    val openGiveGiftEvent = LiveEvent<ShopItemData>()
    val updateBoughtGiftsCountEvent = LiveEvent<Void?>()

    /**
     * Holds rows in the same order as the adapter, so `updateBalance` can use an index here as the
     * adapter position.
     */
    private var adapterData = arrayListOf<Any>()

    private fun buyGift(item: ShopItemData) {
        storeRepo.buyGift(item.storeItemId, object : StoreRepository.BuyGiftCallback {
            override fun onBuyGiftFailure(error: TaborError) {
                errorEvent.call(error)
            }

            // The balance is refreshed on every success callback, while the give-gift screen opens
            // only when `purchaseSuccess` is true.
            override fun onBuyGiftSuccess(purchaseSuccess: Boolean) {
                updateBalance()
                if (purchaseSuccess)
                    openGiveGiftEvent.call(item)
            }
        })
    }

    fun getStoreItems(postcards: ArrayList<ShopCategoryData>? = null) {
        isPageFetchInProgress = true
        val categoryOrder = if (categoryType == GetShopItemsCommand.CategoryType.POSTCARDS)
            GetShopItemsCommand.CategoryOrder.POPULAR
        else
            null
        // The current page is requested. The counter advances only on success, so after a failure
        // the next call asks for the same page again.
        storeRepo.fetchStoreItems(page, categoryId, categoryType, null, false, categoryOrder, object : StoreRepository.FetchStoreItemsCallback {
            override fun onFetchShopItemsFailure(error: TaborError) {
                isItemsLoaded = true
                isPageFetchInProgress = false
                errorEvent.call(error)
            }

            override fun onFetchShopItemsSuccess(items: List<ShopItemData>, count: Int, page: Int) {
                this@StoreCategoryViewModel.page++
                if (page == 1) {
                    // Here `page` is the callback's parameter, which hides the field, so this runs
                    // when the server reports page 1.
                    enablePagination.call(true)
                }
                // An empty page switches pagination off. On an empty page 1, true and then false
                // are sent in that order, so pagination ends up off.
                if (items.isEmpty())
                    enablePagination.call(false)
                val itemsData = items.map { StoreItemData(it) }
                val newItems = ArrayList<Any>()
                // Only the first page adds the extra rows, giving position 0 to the balance row, 1
                // to the header, and 2 onward to the items.
                if (page == 1) {
                    val balance = ownerProfile.value?.profileInfo?.balance ?: 0
                    newItems.add(BalanceFillUpData(balance))
                    val headerData = HeaderData(categoryTitle, typeTitle, postcards)
                    newItems.add(headerData)
                }
                newItems.addAll(itemsData)
                adapterData.addAll(newItems)
                addData.value = newItems
                isItemsLoaded = true
                isPageFetchInProgress = false
            }
        })
    }

    /**
     * This is null for any type not listed, including a null `categoryType`.
     */
    @get:StringRes
    private val typeTitle: Int?
        get() = when (categoryType) {
            GetShopItemsCommand.CategoryType.POPULAR -> R.string.store_popular
            GetShopItemsCommand.CategoryType.VIP -> R.string.store_vip
            GetShopItemsCommand.CategoryType.NEWEST -> R.string.store_newest
            GetShopItemsCommand.CategoryType.POSTCARDS -> R.string.store_postcards
            else -> null
        }

    /**
     * Items are requested only after the categories arrive, so that the header can carry the
     * postcard categories.
     */
    private fun getTypeCategories() {
        storeRepo.fetchStoreCategories(object : StoreRepository.FetchCategoriesCallback {
            override fun onFetchCategoriesFailure(error: TaborError) {
                errorEvent.call(error)
                isItemsLoaded = true
            }

            override fun onFetchCategoriesSuccess(categoriesAll: List<ShopCategoryData>, categoryPostcards: ArrayList<ShopCategoryData>) {
                getStoreItems(categoryPostcards)
                isItemsLoaded = true
            }
        })
    }

    private fun updateBalance() {
        profilesRepo.fetchProfile(authRepo.curId, true, true, false, true, object : ProfilesRepository.FetchProfileCallback {
            override fun failure(error: TaborError) {
                errorEvent.call(error)
            }

            override fun success(profileData: ProfileData) {
                val balance = profileData.profileInfo?.balance ?: 0
                val balanceData = BalanceFillUpData(balance)
                var pos = -1
                // The balance row exists only after page 1 has loaded; without it `pos` stays -1
                // and no change is sent.
                for (i in adapterData.indices) {
                    if (adapterData[i] is BalanceFillUpData) {
                        pos = i
                        break
                    }
                }
                if (pos > -1) {
                    adapterData.removeAt(pos)
                    adapterData.add(pos, balanceData)
                    changeData.value = Pair(pos, balanceData)
                }
            }
        })
    }

    fun getAndShowStoreItem(itemId: Int) {
        storeRepo.fetchStoreItem(itemId, object : StoreRepository.FetchStoreItemCallback {
            override fun onFetchShopItemFailure(error: TaborError) {
                errorEvent.call(error)
            }

            override fun onFetchShopItemSuccess(item: ShopItemData) {
                showItemEvent.call(item)
            }
        })
    }

    fun getBoughtItemsCount() {
        // Only `count` from this response is used; the items are ignored.
        storeRepo.fetchBoughtItems(0, true, false, object : StoreRepository.FetchBoughtItemsCallback {
            override fun onFetchBoughtItemsFailure(error: TaborError) {
                errorEvent.call(error)
            }

            override fun onFetchBoughtItemsSuccess(items: List<ShopItemData>, count: Int, page: Int) {
                boughtGiftsCount = count
                updateBoughtGiftsCountEvent.call()
            }
        })
    }

    fun init() {
        if (isItemsLoaded) {
            addData.value = adapterData
            // This sends out again the last value stored in `enablePagination`, so the view gets
            // back the pagination state it had before.
            enablePagination.call(enablePagination.value)
        } else {
            // Postcards go through `getTypeCategories`, which then calls `getStoreItems` with the
            // postcard list; other types fetch items directly.
            if (categoryType == GetShopItemsCommand.CategoryType.POSTCARDS) {
                getTypeCategories()
            } else {
                getStoreItems()
            }
        }
    }

    fun proceedPurchaseClick(item: ShopItemData) {
        val balance = ownerProfile.value?.profileInfo?.balance ?: 0
        val itemPrice = item.price
        // A negative value means the balance is too low. For example, balance 30 and price 50 give
        // -20, and the dialog gets 20. Balance 50 and price 50 give 0, so the purchase goes ahead.
        val moneyLack = balance - itemPrice
        if (moneyLack < 0) {
            showNotEnoughDialog.call(itemPrice - balance)
        } else {
            buyGift(item)
        }
    }
}
