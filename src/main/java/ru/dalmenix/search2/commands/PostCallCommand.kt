/*
 * Builds POST /calls signalling requests for a call with one profile. The companion factories each
 * fix a message type and fill the data payload: SDP for offer and answer, WebRTC ICE candidate
 * fields, outcome fields for info, or nothing. makeRequest serialises that payload. parseResponse
 * then sets isSend and replaces statusId with the server's call status id, so the caller can carry
 * that id into the next command for the same call. Because statusId is a public var, it can also
 * be changed between building and sending.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PostCallCommand(
    private val profileId: Long,
    var statusId: Long,
    private val type: String,
    private var data: SafeJsonObject
) : TaborCommand {

    companion object {

        /**
         * Opens a call with statusId 0, so makeBody leaves call_status_id out and the server's
         * reply supplies the id.
         */
        fun start(profileId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = 0,
                type = "start",
                data = SafeJsonObject()
            )
        }

        /**
         * The data object repeats the type next to the SDP text, so the payload has the same shape
         * as a WebRTC session description.
         */
        fun offer(profileId: Long, statusId: Long, sdp: String): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "offer",
                data = SafeJsonObject().apply {
                    setString("type", "offer")
                    setString("sdp", sdp)
                }
            )
        }

        fun answer(profileId: Long, statusId: Long, sdp: String): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "answer",
                data = SafeJsonObject().apply {
                    setString("type", "answer")
                    setString("sdp", sdp)
                }
            )
        }

        /**
         * The candidate line arrives in the parameter named sdp but is stored under the key
         * "candidate", next to its media id and m-line index.
         */
        fun candidate(profileId: Long, statusId: Long, sdp: String, sdpMid: String, sdpMLineIndex: Int): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "candidate",
                data = SafeJsonObject().apply {
                    setString("candidate", sdp)
                    setString("sdpMid", sdpMid)
                    setInteger("sdpMLineIndex", sdpMLineIndex)
                }
            )
        }

        fun answered(profileId: Long, statusId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "answered",
                data = SafeJsonObject()
            )
        }

        fun leave(profileId: Long, statusId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "leave",
                data = SafeJsonObject()
            )
        }

        fun left(profileId: Long, statusId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "left",
                data = SafeJsonObject()
            )
        }

        /**
         * Like answered, leave, left and busy, this sends only the type and an empty data object
         * under the given status id.
         */
        fun error(profileId: Long, statusId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "error",
                data = SafeJsonObject()
            )
        }

        /**
         * Reports how the call with [profileId] went: [status] names the outcome, [success] tells
         * whether it connected. No status id is sent.
         */
        fun info(profileId: Long, status: String, success: Boolean): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = 0,
                type = "info",
                data = SafeJsonObject().apply {
                    setString("status", status)
                    setBoolean("success", success)
                }
            )
        }

        fun busy(profileId: Long, statusId: Long): PostCallCommand {
            return PostCallCommand(
                profileId = profileId,
                statusId = statusId,
                type = "busy",
                data = SafeJsonObject()
            )
        }

    }

    /**
     * Stays false until parseResponse runs, and after that is true only when the reply's status is
     * exactly "send"; the comparison is case-sensitive.
     */
    var isSend = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "POST"
        request.path = "/calls"
        request.body = makeBody()

        return request
    }

    private fun makeBody(): ByteArray {
        val jo = SafeJsonObject()
        jo.setLong("user_id", profileId)
        // Zero means no id yet, as in start and info, so the key is left out rather than sent as
        // 0.
        if (statusId != 0L) {
            jo.setLong("call_status_id", statusId)
        }
        jo.setString("type", type)
        // The payload goes as a JSON-encoded string rather than a nested object; for an offer the
        // value is the text {"type":"offer","sdp":...}.
        jo.setString("data", data.toString())
        return jo.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val jo = SafeJsonObject(response.body)
        isSend = jo.getString("status") == "send"
        // Overwrites whatever id the command was built with, so after a start the field holds the
        // id assigned by the server.
        statusId = jo.getLong("call_status_id")
    }

}
