package app.feed.ui

/**
 * One row of the refill history list as the screen shows it: [id] keys the row in the list (unique
 * among the rows), [message] is the entry's text (HTML; its links are opened through
 * the screen's onLinkClick), [date] the day as shown, [cash] the signed change and [balance] the
 * balance after it.
 */
data class RefillHistoryItemUi(
    val id: Long,
    val message: String,
    val date: String,
    val cash: Int,
    val balance: Int,
)
