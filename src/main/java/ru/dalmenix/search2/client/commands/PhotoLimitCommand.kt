/*
 * Asks the server for today's photo allowance in messages and copies its three top-level values
 * into the fields, which stay false and 0 until parseResponse runs.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * How many photos the owner may still attach to messages today.
 *
 * GET /messages/photo_limits → {"has_limit":true,"available_photos":3,"max_photos":5}
 */
class PhotoLimitCommand : TaborCommand {

    var hasLimit = false
        private set

    var availablePhotos = 0
        private set

    var maxPhotos = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/messages/photo_limits"
        // Caching is switched off for this request.
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException before any field changes.
        val json = SafeJsonObject(response!!.body)
        hasLimit = json.getBoolean("has_limit")
        availablePhotos = json.getInteger("available_photos")
        maxPhotos = json.getInteger("max_photos")
    }
}
