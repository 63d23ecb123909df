/*
 * Builds one counters request whose query always asks for the totals and, when extended, for each
 * owner counter named in CURRENT. parseResponse then reads the same names back into public fields.
 * Authorization is sent only with the extended request, so the plain one does not need a signed-in
 * user. Counters that were not requested stay 0.
 */
package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Site-wide counters, and with [extended] the signed-in user's own counters.
 *
 * GET /indicators?require[total]=true[&require[current][message_count]=true ...] →
 * {"total_indicators":{"total_count","men_online_count","women_online_count","ticket_messages_count"},
 *  "current_indicators":{"message_count","event_count","sympathy_count","guest_count","notification_count","friend_count","gift_count"}}
 */
class IndicatorsCommand(private val extended: Boolean) : TaborCommand {

    /**
     * Filled from total_indicators on every parse; the men and women online counts go into the
     * male and female fields.
     */
    var totalCount = 0
    var maleOnlineCount = 0
    var femaleOnlineCount = 0
    var ticketMessagesCount = 0

    /**
     * Read only when extended; otherwise they keep 0, or whatever a caller set, since these are
     * public vars.
     */
    var messageCount = 0
    var eventCount = 0
    var sympathyCount = 0
    var guestCount = 0
    var notificationCount = 0
    var friendCount = 0
    var giftCount = 0

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/indicators"
        cacheEnabled = false
        // Only the extended request carries the owner's own counters, so only it is sent
        // authorized.
        needAuthorization = extended
        setQueryParameter("require[total]", "true")
        if (extended) {
            // One query parameter per name, e.g. require[current][gift_count]=true. A new counter
            // has to be added both here and in parseResponse.
            for (name in CURRENT) {
                setQueryParameter("require[current][$name]", "true")
            }
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val total = json.getJsonObject("total_indicators")
        totalCount = total.getInteger("total_count")
        maleOnlineCount = total.getInteger("men_online_count")
        femaleOnlineCount = total.getInteger("women_online_count")
        ticketMessagesCount = total.getInteger("ticket_messages_count")
        if (extended) {
            val current = json.getJsonObject("current_indicators")
            messageCount = current.getInteger("message_count")
            eventCount = current.getInteger("event_count")
            sympathyCount = current.getInteger("sympathy_count")
            guestCount = current.getInteger("guest_count")
            notificationCount = current.getInteger("notification_count")
            friendCount = current.getInteger("friend_count")
            giftCount = current.getInteger("gift_count")
        }
    }

    private companion object {
        val CURRENT = listOf(
            "message_count", "event_count", "sympathy_count", "guest_count",
            "notification_count", "friend_count", "gift_count"
        )
    }
}
