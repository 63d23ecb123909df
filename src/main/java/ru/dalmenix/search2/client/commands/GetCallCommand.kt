package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Whether the owner may call: anyone when [profileId] is null, otherwise that user.
 *
 * GET /calls/availability[?user_id=42] → {"can_start":true,"can_offer":true,"require_vip":false}
 */
class GetCallCommand(private val profileId: Long?) : TaborCommand {

    /** A call can be started now. */
    var canStart = false
        private set

    /** A call can be offered (asked for) even where it can't be started. */
    var canOffer = false
        private set

    /** Calls need VIP. */
    var requireVip = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/calls/availability"
        if (profileId != null) setQueryParameter("user_id", profileId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        canStart = json.getBoolean("can_start")
        canOffer = json.getBoolean("can_offer")
        requireVip = json.getBoolean("require_vip")
    }
}
