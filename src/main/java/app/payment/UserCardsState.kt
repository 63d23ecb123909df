/*
 * Holds an optional card list, a selected index defaulting to -1, and a loading flag.
 */
package app.payment

import app.checkout.CardMethod

data class UserCardsState(
    val cards: List<CardMethod>? = null,
    val selected: Int = -1,
    val loading: Boolean = false
)
