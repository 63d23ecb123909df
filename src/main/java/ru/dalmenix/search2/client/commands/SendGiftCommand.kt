package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Gives the shop item [itemId] to [profileId] with an optional message. An anonymous gift hides
 * the giver from the receiver; a private one is shown only to the receiver.
 *
 * POST /user_gifts {"item_id":12,"user_id":42,"message":"…","anonymous":false,"private":true} →
 * {"status":"sent"}
 */
class SendGiftCommand(
    private val itemId: Int,
    private val message: CharSequence?,
    private val profileId: Long,
    private val anonymous: Boolean,
    private val privateGift: Boolean
) : TaborCommand {

    var sent = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/user_gifts"
        body = SafeJsonObject().also {
            it.setInteger("item_id", itemId)
            it.setLong("user_id", profileId)
            it.setString("message", message?.toString()?.trim() ?: "")
            it.setBoolean("anonymous", anonymous)
            it.setBoolean("private", privateGift)
        }.toBytes()
    }

    /** Only a "sent" status counts; anything else fails the request. */
    override fun parseResponse(response: TaborHttpResponse?) {
        sent = "sent".equals(SafeJsonObject(response!!.body).getString("status"), ignoreCase = true)
        if (!sent) {
            throw IllegalStateException("Gift is not sent")
        }
    }
}
