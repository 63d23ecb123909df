/*
 * Asks the hearts endpoint about the heart request to the given user. It exposes the request's
 * status and id from "heart_request", and the put date and deletable flag from "heart". Every
 * result stays null, or -1 for heartId, until parseResponse runs. parseResponse needs a non-null
 * response.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand

class GetHeartOfferStatusCommand(
    private val userId: Long
) : TaborCommand {
    /**
     * Read-only views of private fields that only parseResponse assigns.
     */
    val deletable: Boolean?
        get() = _deletable
    val putDate: DateTime?
        get() = _putDate


    private var _deletable: Boolean? = null
    private var _putDate: DateTime? = null
    private var _status: Status? = null

    val status: Status?
        get() = _status
    /**
     * Stays -1 until a response has been parsed.
     */
    var heartId: Long = -1
        private set


    enum class Status(val value: String) {
        CONFIRMED("confirmed"),
        REJECTED("rejected"),
        WAIT("wait");

        companion object {
            /**
             * Unknown status strings map to null instead of throwing, so status can be null even
             * after a successful parse.
             */
            fun parse(searchPeriod: String): Status? {
                return when (searchPeriod) {
                    "confirmed" -> CONFIRMED
                    "wait" -> WAIT
                    "rejected" -> REJECTED
                    else -> null
                }
            }
        }
    }

    override fun makeRequest(): TaborHttpRequest {
        val req = TaborHttpRequest()
        req.path = "/hearts/hearts"
        req.setQueryParameter("to_id", userId.toString())
        return req
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The non-null assertion throws NullPointerException when no response is given.
        val responseString = response!!.body
        val responseObj = SafeJsonObject(responseString)
        val heart_request = responseObj.getJsonObject("heart_request")
        _status = Status.parse(heart_request.getString("status"))
        heartId = heart_request.getLong("id")
        val heart = responseObj.getJsonObject("heart")

        val heartExt = responseObj.getJsonObject("heart");
        val safeHeartExt = SafeJsonObjectExtended(heartExt)


        _putDate = safeHeartExt.dateTime("putdate")
        // deletable is assigned only when the key is present; otherwise it keeps its previous
        // value, which is null for a fresh command.
        if (heart.hasName("deletable")) {
            _deletable = heart.getBoolean("deletable")
        }
    }
}
