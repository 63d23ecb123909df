/*
 * Two-argument callback bound to an ApplicationFragment owner, which is cast to
 * StoreCategoryFragment for kind 0 and to SearchMainFragment otherwise. Kind 0 reads a
 * purchase-result bundle and either buys the gift or reports a shortfall. Other kinds turn a key
 * and an Int id into a single-choice search action.
 */
package app.callbacks3

import android.os.Bundle

import app.application.ApplicationFragment
import app.search.focus.SearchMainFragment
import search.filters.AdvancedSingleChoiceKey
import search.filters.SearchMainStateUi

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopItemData

class ShopActionFunction2(
    val owner: ApplicationFragment,
    val kind: Int
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> handlePurchaseResult(
                owner = owner as StoreCategoryFragment, requestKey = p1 as String,
                bundle = p2 as Bundle
            )
            else -> selectSingleChoice(owner = owner as SearchMainFragment, key = p1 as AdvancedSingleChoiceKey,
                value = p2 as Int)
        }
    }

    private fun handlePurchaseResult(
        owner: StoreCategoryFragment,
        requestKey: String,
        bundle: Bundle
    ) {
        val isPurchase = bundle.getBoolean(
            "extra.PURCHASE",
            false
        )
        // Only bundles that are flagged as a purchase and carry an item reach the balance check.
        if (!isPurchase) return
        val item = bundle.getParcelable<ShopItemData>("extra.ITEM") ?: return
        val viewModel = owner.viewModel
        val profile = viewModel.profileLiveData.value as ProfileData?
        val balance = profile?.profileInfo?.balance ?: 0
        val price = item.price
        // Not enough money: report the missing amount instead of buying
        if (balance - price < 0) {
            viewModel.countEvent.postValue(price - balance)
        } else {
            viewModel.storeRepo.buyGift(item.storeItemId, PurchaseCallback(viewModel, item))
        }
    }

    private fun selectSingleChoice(
        owner: SearchMainFragment,
        key: AdvancedSingleChoiceKey,
        value: Int
    ) {
        owner.searchViewModel.dispatchAction(
            SearchMainStateUi.SearchAction.AdvancedSingleChoiceSelected(
                key = key,
                id = value
            )
        )
    }

}
