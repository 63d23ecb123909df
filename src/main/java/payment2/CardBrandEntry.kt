/*
 * An API response that carries a card's title, type, icon URL and network.
 */
package payment2

class CardBrandEntry(status: String, code: Int, val title: String, val type: CardType, val iconUrl: String, val brand: CardNetwork) : ApiResponse(status, code)
