/*
 * Handles a fragment result bundle: nothing happens unless its purchase flag is true and it
 * carries an item; otherwise the item's price is checked against the profile balance before
 * buying.
 */
package app.shop.gift

import android.os.Bundle
import ru.dalmenix.search2.data.shop.ShopItemData

internal class PurchaseResultListener(private val owner: StoreFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(param: String, arguments: Bundle) {
        val isBought = arguments.getBoolean("extra.PURCHASE", false)
        if (!isBought) {
            return
        }

        val item = arguments.getParcelable<ShopItemData>("extra.ITEM")
        item?.run {
            val viewModel = owner.viewModel
            val profile = viewModel.profileLiveData.value
            // A missing profile counts as balance 0; e.g. balance 30 and price 50 give minus -20,
            // so 20 is passed on.
            val balance = profile?.profileInfo?.balance ?: 0
            val minus = balance - price
            // Not enough balance: pass on the missing amount
            if (minus < 0) viewModel.pageChanges.j(price - balance)
            else viewModel.storeRepo.buyItem(storeItemId, PurchaseCallback(viewModel, item))
        }
    }

}
