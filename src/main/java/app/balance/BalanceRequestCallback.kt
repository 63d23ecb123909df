/*
 * Handles a gift purchase result and passes any error, including a null one, to the view model's
 * errorEvent.
 */
package app.balance

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StoreRepository

internal class BalanceRequestCallback(private val holder: BalanceHistoryViewModel) : StoreRepository.BuyGiftCallback {
    override fun onBought(success: Boolean) {

    }

    override fun onError(error: TaborError?) {
        holder.errorEvent.value = error
    }
}
