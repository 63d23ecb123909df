package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * The payment service's public id, which a new card's cryptogram is built with.
 *
 * GET /cloud_payments/key → {"public_id":"…"}
 */
class GetQuasaViaKeyCommand : TaborCommand {

    var publicId = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/cloud_payments/key"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        publicId = SafeJsonObject(response!!.body).getString("public_id")
    }
}
