package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Buys one shop item (a gift card) for the owner; bought items are then listed by /shop/cards.
 *
 * POST /shop/cards {"item_id":12} → {"status":"bought"}; any other status means not bought
 * (for example too low a balance).
 */
class BuyGiftCommand(private val itemId: Int) : TaborCommand {

    var bought = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/shop/cards"
        body = SafeJsonObject().also {
            it.setInteger("item_id", itemId)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        bought = "bought".equals(SafeJsonObject(response!!.body).getString("status"), ignoreCase = true)
    }
}
