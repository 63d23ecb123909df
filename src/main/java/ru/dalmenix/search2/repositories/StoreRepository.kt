/*
 * Shop data access over the network client. Each load or action method raises the loading flag,
 * builds a command and sends it with a callback. That callback lowers the flag and forwards the
 * command's parsed result, or the error, to a listener supplied by the caller. Bought items, item
 * pages and gift visibility use separate callback classes; buying and single-item loads use inline
 * callbacks. hasBoughtItems instead suspends until a counter-only request finishes and then checks
 * the count.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.BuyGiftCommand
import ru.dalmenix.search2.commands.GetBoughtShopItemsCommand
import ru.dalmenix.search2.commands.GetShopItemCommand
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.commands.GetShopItemsCommand.CategoryOrder
import ru.dalmenix.search2.commands.GetShopItemsCommand.CategoryType
import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand
import ru.dalmenix.search2.dao.GiftDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.StoreDao
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData

class StoreRepository(
    val client: CoreTaborClient,
    val profilesDao: ProfileDao,
    val shopDao: GiftDao,
    val store: StoreDao
) {
    /**
     * One flag covers every request started here, so overlapping requests share a single busy
     * state.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * All these listener interfaces take a nullable error except ShopItemsPairCallback, whose
     * error is non-null.
     */
    interface ShopItemCallback {
        fun onError(error: TaborError?)
        fun onShopItem(shopItem: ShopItemData)
    }

    interface ShopItemsPairCallback {
        fun onError(error: TaborError)
        fun onItems(categories: ArrayList<ShopCategoryData>, postcards: ArrayList<ShopCategoryData>)
    }

    interface ShopItemsCallback {
        fun onError(error: TaborError?)
        fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int)
    }

    interface BoughtItemsCallback {
        fun onError(error: TaborError?)
        fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int)
    }

    interface ShopActionCallback {
        fun onError(error: TaborError?)
        fun success()
    }

    interface BuyGiftCallback {
        fun onError(error: TaborError?)
        fun onBought(success: Boolean)
    }

    fun loadBoughtShopItems(
        page: Int = 1,
        showTimestamps: Boolean = false,
        includeShown: Boolean = true,
        callback: BoughtItemsCallback
    ) {
        // The flag is set directly rather than posted, so this method must be called on the main
        // thread; the other methods post it instead.
        loading.value = true
        val command = GetBoughtShopItemsCommand(page, showTimestamps, includeShown)
        // The page is handed to the callback class along with the command, matching the page
        // argument of onItems.
        client.request(this, command, BoughtShopItemsCallback(this, callback, command, page))
    }

    fun loadShopItems(
        page: Int = 1,
        categoryId: Int? = null,
        showCategory: CategoryType?,
        order: CategoryOrder?,
        categoryIncluded: Boolean = false,
        callback: ShopItemsCallback
    ) {
        loading.postValue(true)
        // The fourth command argument is always null here, whatever the caller passes.
        val command = GetShopItemsCommand(page, categoryId, showCategory, null, categoryIncluded, order)
        client.request(this, command, ShopItemsRequestCallback(this, callback, command, page))
    }

    fun buyGift(giftId: Int, callback: BuyGiftCallback) {
        loading.postValue(true)
        val command = BuyGiftCommand(giftId)
        client.request(
            this,
            command,
            object : CoreTaborClient.BaseCallback() {
                // Here the listener receives the error before false is posted to the flag; on
                // success the flag is posted first.
                override fun onFailure(error: TaborError) {
                    callback.onError(error)
                    loading.postValue(false)
                }

                override fun onSuccess() {
                    loading.postValue(false)
                    // bought is read from the command once the request has succeeded and is passed
                    // on whether true or false.
                    callback.onBought(command.bought)
                }
            }
        )
    }

    fun loadShopItem(itemId: Int, callback: ShopItemCallback) {
        loading.postValue(true)
        val command = GetShopItemCommand(itemId)
        client.request(
            this,
            command,
            object : CoreTaborClient.BaseCallback() {
                override fun onFailure(error: TaborError) {
                    callback.onError(error)
                    loading.postValue(false)
                }

                override fun onSuccess() {
                    loading.postValue(false)
                    // The item comes from the command's shopItem and is read only when the request
                    // succeeded.
                    callback.onShopItem(command.shopItem)
                }
            }
        )
    }

    /** Shows or hides the owner's gift giftId on the owner's page (PUT /user_gifts/{id}). */
    fun setGiftVisibility(giftId: Long, visible: Boolean, callback: ShopActionCallback) {
        loading.postValue(true)
        val command = PutUserGiftUpdateCommand(giftId, visible)
        // Unlike buyGift, the result handling lives in PutUserGiftUpdateCallback, which gets this
        // repository as well as the listener.
        client.request(this, command, PutUserGiftUpdateCallback(callback, command, this))
    }

    /**
     * Asks only for the counter, without items, and returns true when it is above zero; the
     * loading flag is not touched.
     */
    suspend fun hasBoughtItems(
    ): Boolean {
        // page is left at the command's default
        val command = GetBoughtShopItemsCommand(
            requireCounter = true,
            requireItems = false
        )
        // This call suspends until the request completes, so the count is read only afterwards.
        client.requestSuspend(this, command)
        val count = command.count
        return count > 0
    }
}

/** The name part of the shop screens use for the store repository. */
typealias ShopRepository = StoreRepository
