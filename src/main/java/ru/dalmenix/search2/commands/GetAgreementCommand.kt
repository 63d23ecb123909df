/*
 * Downloads /licence.html without authorization and with caching turned off, and keeps the body in
 * licence as a UTF-8 string.
 */
package ru.dalmenix.search2.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class GetAgreementCommand: TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.needAuthorization = false
        request.path = "/licence.html"
        request.isCacheEnabled = false
        return request
    }

    var licence: String? = null

    override fun parseResponse(response: TaborHttpResponse?) {
        // licence stays null when there is no response or no body.
        licence = response?.body?.let { String(it, Charsets.UTF_8) }
    }
}
