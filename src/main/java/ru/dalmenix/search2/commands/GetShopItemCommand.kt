/*
 * Fetches one shop item by id from /shop/items/{itemId} and exposes it as shopItem. parseResponse
 * reads the item fields from the top level of the reply and passes them to ShopItemData.getData.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.shop.ShopItemData

class GetShopItemCommand(private val itemId : Int) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/shop/items/$itemId"

        return request
    }

    /**
     * Only this class can set it. Reading it before a response has been parsed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shopItem : ShopItemData
        private set

    override fun parseResponse(response: TaborHttpResponse?) {
        val mainJSON = SafeJsonObject(response?.body)
        shopItem = ShopItemData.getData(
                mainJSON.getInteger("item_id"),
                mainJSON.getString("title"),
                mainJSON.getInteger("price"),
                mainJSON.getInteger("category_id"),
                mainJSON.getString("url"),
                mainJSON.getString("description")
        )
    }
}
