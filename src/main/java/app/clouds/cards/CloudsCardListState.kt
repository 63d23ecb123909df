/*
 * Holds the card screen's immutable state; its defaults describe an empty list with no selection,
 * nothing pending removal, nothing loading, no error, and a network connection assumed available.
 */
package app.clouds.cards

import ru.dalmenix.search2.common.PaymentCardData
data class CloudsCardListState(
    val amount: String = "",
    val cards: List<PaymentCardData> = emptyList(),
    val selectedCardId: Long? = null,
    val cardPendingRemoval: PaymentCardData? = null,
    val isPurchaseLoading: Boolean = false,
    val isNetworkConnectionAvailable: Boolean = true,
    val isRemovingCard: Boolean = false,
    val errorMessage: String? = null,
)
