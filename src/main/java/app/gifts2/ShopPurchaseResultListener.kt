/*
 * Reacts to a fragment result bundle that flags a purchase and carries a ShopItemData. It compares
 * the item's price with the balance of the loaded profile. It then either posts the shortfall to
 * titleRes or asks storeRepository to buy the item, passing a PurchaseCallback built from the view
 * model and the item.
 */
package app.gifts2

import android.os.Bundle
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopItemData

class ShopPurchaseResultListener(
    private val fragment: UserGiftFragment,
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, data: Bundle) {
        if (data.getBoolean("extra.PURCHASE", false)) {
            val purchaseItem = data.getParcelable<ShopItemData>("extra.ITEM")
            if (purchaseItem != null) {
                val purchaseViewModel = fragment.viewModel
                val requestedAmount = purchaseItem.price
                val profile = (purchaseViewModel.userGifts.value as ProfileData?)?.profileInfo
                val currentBalance = profile?.balance ?: 0

                // A missing profile counts as balance 0. For example, balance 30 and price 50
                // posts 20, while balance 50 buys, because an exact match passes.
                if (currentBalance - requestedAmount < 0) {
                    purchaseViewModel.titleRes.post(requestedAmount - currentBalance)
                } else {
                    purchaseViewModel.storeRepository.buyItem(
                        purchaseItem.storeItemId,
                        PurchaseCallback(
                            purchaseViewModel,
                            purchaseItem
                        )
                    )
                }
            }
        }
    }
}
