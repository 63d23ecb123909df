package app.payment

import androidx.lifecycle.u0_2

class PaymentStateHolder {
    val mainState = u0_2(MainState())
    val userCardsState = u0_2(UserCardsState())
    val authorizationState = u0_2(AuthorizationState())
    val orderDetailsState = u0_2(OrderDetailsState())
    val checkoutState = u0_2<CheckoutState>(CheckoutState())
    /**
     * Only this holder is typed nullable.
     */
    val cardBindingState = u0_2<CardBindingState?>(CardBindingState())

    /**
     * A null argument leaves that holder unchanged, so update can never store null, even in
     * cardBindingState.
     */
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
