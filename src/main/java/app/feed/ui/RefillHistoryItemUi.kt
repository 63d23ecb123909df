package app.feed.ui

/**
 * One row of the refill history list as the screen shows it: [id] keys the row in the list (unique
 * among the rows), [message] is the entry's text, [date] the day as shown, [cash] the signed change,
 * [balance] the balance after it and [link] the shop item or profile the entry names, if any.
 */
data class RefillHistoryItemUi(
    val id: Long,
    val message: String,
    val date: String,
    val cash: Int,
    val balance: Int,
    val link: ItemLink?,
) {
    /** What a tap on the entry's link opens: a shop item (shown by its title) or a profile (by its id). */
    sealed class ItemLink {
        data class ShopLink(val id: Int, val title: String) : ItemLink()
        data class ProfileLink(val id: Long) : ItemLink()
    }
}
