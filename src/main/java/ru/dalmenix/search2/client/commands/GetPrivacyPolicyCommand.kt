package ru.dalmenix.search2.client.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Fetches the privacy policy page, like GetAgreementCommand fetches the licence: without
 * authorization, bypassing the cache, the body read as UTF-8 text.
 */
class GetPrivacyPolicyCommand : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.needAuthorization = false
        request.path = "/privacy_policy.html"
        request.isCacheEnabled = false
        return request
    }

    /** Empty until parseResponse has run, and when the answer has no body. */
    var policy: String = ""
        private set

    override fun parseResponse(response: TaborHttpResponse?) {
        policy = response?.body?.let { String(it, Charsets.UTF_8) } ?: ""
    }
}
