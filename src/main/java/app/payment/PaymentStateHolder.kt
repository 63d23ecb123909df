/*
 * Keeps one MutableLiveData per payment screen state, each seeded with that state's default
 * instance, so observers never start from a missing value. Callers change state only through
 * update: each non-null argument is handed to l on its matching LiveData, and the others are left
 * untouched. A single call can therefore change several states at once, in the fixed order main,
 * cards, authorization, order details, checkout, card binding.
 */
package app.payment

import androidx.lifecycle.MutableLiveData

class PaymentStateHolder {
    val mainState = MutableLiveData(MainState())
    val userCardsState = MutableLiveData(UserCardsState())
    val authorizationState = MutableLiveData(AuthorizationState())
    val orderDetailsState = MutableLiveData(OrderDetailsState())
    val checkoutState = MutableLiveData<CheckoutState>(CheckoutState())
    val cardBindingState = MutableLiveData<CardBindingState?>(CardBindingState())

    fun update(
        mainState: MainState? = null,
        userCardsState: UserCardsState? = null,
        authorizationState: AuthorizationState? = null,
        orderDetailsState: OrderDetailsState? = null,
        checkoutState: CheckoutState? = null,
        cardBindingState: CardBindingState? = null
    ) {
        mainState?.let { this.mainState.l(it) }
        userCardsState?.let { this.userCardsState.l(it) }
        authorizationState?.let { this.authorizationState.l(it) }
        orderDetailsState?.let { this.orderDetailsState.l(it) }
        checkoutState?.let { this.checkoutState.l(it) }
        cardBindingState?.let { this.cardBindingState.l(it) }
    }
}
