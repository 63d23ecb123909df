/*
 * Posts to the captcha utility endpoint with whichever of the two tokens are present as query
 * parameters, and reads nothing from the reply.
 */
package ru.dalmenix.search2.client.commands.utils

import http.TaborHttpRequestFactory

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class BlockByCaptchaCommand(private val token: String?, private val unauthorizedToken: String?) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequestFactory.createRequest("/utils/captchas", "POST").apply {
            // A null token leaves its parameter out, so both, one or neither may be sent.
            token?.let { setQueryParameter("token", it) }
            unauthorizedToken?.let { setQueryParameter("unauthorized_token", it) }
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
    }
}
