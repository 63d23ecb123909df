package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether ads are shown to the signed-in user, and from which ad network.
 *
 * GET /profits → {"has_profit":true,"ad_type":"yandex"}; an ad type other than "google" is Yandex.
 */
class GetProfitsCommand : TaborCommand {

    enum class AdType { YANDEX, GOOGLE }

    /** Set by parseResponse; no ads until then. */
    var hasProfit = false
        private set

    var adType = AdType.YANDEX
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/profits"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        hasProfit = json.getBoolean("has_profit")
        adType = if (json.getString("ad_type").equals("google", ignoreCase = true)) AdType.GOOGLE else AdType.YANDEX
    }
}
