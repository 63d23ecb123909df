/*
 * Fetches one page of the user's bought shop cards and joins each card to its item description by
 * item_id, producing ShopItemData entries that carry the card's id. The response's items object
 * holds two arrays, shop_cards and shop_items, and every card is matched against the whole item
 * list. Results append to items, and when requireCounter is set the counter object fills pageCount
 * and count.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.shop.ShopItemData

class GetBoughtShopItemsCommand(
    private val page: Int = 1,
    private val requireCounter: Boolean = false,
    private val requireItems: Boolean = true
) : TaborCommand {

    var pageCount: Int = 0
        private set
    var count: Int = 0
        private set

    /**
     * Accumulates across parseResponse calls and is not cleared.
     */
    val items = ArrayList<ShopItemData>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/shop/cards")
        // Unlike the balance and best-author commands, the page is sent unchanged, with 1 as the
        // default.
        request.setQueryParameter("page", "$page")
        // A false flag omits the parameter instead of sending "false".
        if (requireItems) {
            request.setQueryParameter("require[items]", "true")
        }
        if (requireCounter) {
            request.setQueryParameter("require[counter]", "true")
        }
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val body = SafeJsonObject(response?.body)

        val itemsJson = body.getJsonObject("items")
        val shopCards = itemsJson.getJsonArray("shop_cards")
        val shopItems = itemsJson.getJsonArray("shop_items")
        // This local count shadows the property, which is why the counter block assigns through
        // this.count.
        val count = shopCards.length()
        if (count > 0) {
            // The nested scan costs cards × items comparisons. A card with no matching item adds
            // nothing, and two cards for the same item add two entries that differ only in card
            // id.
            for (cardIndex in 0 until count) {
                val shopCard = shopCards.getJsonObject(cardIndex)
                val itemId = shopCard.getInteger("item_id")
                val n = shopItems.length()
                if (n > 0) {
                    for (itemIndex in 0 until n) {
                        val shopItem = shopItems.getJsonObject(itemIndex)
                        // Every matching item is added, so a duplicated item_id in shop_items
                        // produces duplicate entries for one card.
                        if (shopItem.getInteger("item_id") == itemId) {
                            items.add(
                                ShopItemData.getBoughtData(
                                    shopItem.getInteger("item_id"),
                                    shopItem.getString("title"),
                                    shopItem.getInteger("price"),
                                    shopItem.getInteger("category_id"),
                                    shopItem.getString("url"),
                                    "",
                                    shopCard.getLong("id")
                                )
                            )
                        }
                    }
                }
            }
        }
        if (requireCounter) {
            val counterJson = body.getJsonObject("counter")
            // Both counter fields are required once requested, and a missing one throws through
            // the `!!`.
            pageCount = counterJson.getInteger("page_count")!!
            this.count = counterJson.getInteger("count")!!
        }
    }
}
