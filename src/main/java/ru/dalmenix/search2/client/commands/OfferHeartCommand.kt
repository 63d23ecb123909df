package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Offers the owner's heart to [userId]; the heart is paid for from the balance. The offer then
 * waits for an answer, which GetHeartOfferStatusCommand reads and AcceptOrRejectHeartOfferCommand
 * gives.
 *
 * POST /hearts/hearts {"to_id":42} → {"status":"created"}; error 100 means the balance is too low.
 */
class OfferHeartCommand(private val userId: Long) : TaborCommand {

    /** True when the server answered that the offer was created. */
    var bought = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/hearts/hearts"
        body = SafeJsonObject().also { it.setLong("to_id", userId) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        bought = json.getString("status").equals("created", ignoreCase = true)
    }
}
