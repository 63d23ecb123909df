/*
 * ApiResponse with a card list added; its constructor takes code before status.
 */
package payment2

class CardListResponse(
    code: Int,
    status: String,
    @JvmField
    val cards: ArrayList<CardBrandEntry>
) : ApiResponse(status, code)
