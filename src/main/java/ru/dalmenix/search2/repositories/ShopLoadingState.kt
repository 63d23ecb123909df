/*
 * Pairs a CoreTaborClient with a loading LiveData and declares a listener for shop item results or
 * errors.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData

class ShopLoadingState(
    val client: CoreTaborClient
) {
    /**
     * It is created with no initial value, so it holds null until first set.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    interface ShopItemsListener {
        fun onSuccess(items: ArrayList<ShopItemData>, freeGifts: Int, coins: Int)
        fun onFailure(error: TaborError)
    }
}
