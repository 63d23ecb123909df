/*
 * Asks the server whether a heart offer to the user with the given id is possible and exposes the
 * answer as status. makeRequest sets only the path /hearts/hearts/{id}, with no query parameters,
 * and parseResponse reads the boolean status field from the body. The companion object holds
 * numbered error codes running from 100 to 116.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetOfferHeartPossibilityCommand(private val id : Long) :  TaborCommand {
    companion object {
        const val ERROR_NOT_ENOUGH_MONEY = 100
        const val ERROR_USER_NOT_FOUND = 101
        const val ERROR_YOUR_HEART_IS_OCCUPIED = 102
        const val ERROR_PARTNER_HEART_IS_OCCUPIED = 103
        const val ERROR_INVALID_USER = 104
        const val ERROR_YOUR_PHOTO_IS_BLANK = 105
        const val ERROR_PARTNER_PHOTO_IS_BLANK = 106
        const val ERROR_SAME_SEX = 107
        const val ERROR_PARTNER_IS_MARRIED = 108
        const val ERROR_YOU_ARE_MARRIED = 109
        const val ERROR_OTHER_REQUEST_IS_PRESENT = 110
        const val ERROR_YOUR_REQUEST_IS_WAITED = 111
        const val ERROR_YOUR_REQUEST_IS_REJECTED = 112
        const val ERROR_YOUR_REQUEST_IS_CONFIRMED = 113
        const val ERROR_PARTNER_REQUEST_IS_WAITED = 114
        const val ERROR_PARTNER_REQUEST_IS_REJECTED = 115
        const val ERROR_PARTNER_REQUEST_IS_CONFIRMED = 116
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/hearts/hearts/$id"

        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The !! operator makes a null response throw NullPointerException here instead of being
        // parsed.
        val mainJSON = SafeJsonObject(response!!.body)
        status = mainJSON.getBoolean("status")
    }

    /**
     * Stays false until parseResponse has run, and only this class can change it.
     */
    var status = false
        private set
}
