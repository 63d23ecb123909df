/*
 * Identifies what a card payment buys, and NavigateAfterPurchase branches on it. It is
 * Serializable so instances can be stored as Bundle arguments.
 */
package app.billing.cards

import java.io.Serializable

sealed interface PurchaseTarget : Serializable {
    data class Coins(
        val planIndex: Int,
        val coinsAmount: Int,
        val source: String?,
        val session: String?,
    ) : PurchaseTarget

    data class Top(val planId: String) : PurchaseTarget

    data class Vip(val planId: String) : PurchaseTarget
}
