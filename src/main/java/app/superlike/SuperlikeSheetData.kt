/*
 * Immutable snapshot of price, balance, purchase and message state; a positive messageId with a
 * non-blank message triggers the snackbar.
 */
package app.superlike

internal data class SuperlikeSheetData(
    val isLimitReached: Boolean,
    val price: Int,
    val hasEnoughCoins: Boolean,
    val balance: Int,
    val isPurchasing: Boolean,
    val showVip: Boolean,
    val message: String,
    val messageId: Int
)
