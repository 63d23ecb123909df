/*
 * Reacts to a gift purchase result. Every answer, bought or not, starts a forced, priority refetch
 * of the current user's profile, and BalanceCallback then updates the balance row. Only a
 * successful purchase posts the item on purchasedItemEvent.
 */
package app.callbacks3

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.StoreRepository

class PurchaseCallback(val owner: ShopViewModel, val shopItem: ShopItemData) : StoreRepository.BuyGiftCallback {
    override fun onBought(bought: Boolean) {
        owner.profilesRepo.fetchProfile(owner.authRepo.currentUserId, isPriority = true, isUnknown = false,
            force = true, callback = BalanceCallback(owner)
        )
        if (bought) {
            owner.purchasedItemEvent.postValue(shopItem)
        }
    }

    /**
     * Errors skip the profile refetch, so the balance row keeps its old value.
     */
    override fun onError(e: TaborError?) {
        owner.errorEvent.postValue(e)
    }

}
