/*
 * Uploads a recorded voice message to a user as a multipart form and turns the server's reply into
 * either a filled MessageData or one error flag. makeRequest sends the raw bytes and the recipient
 * id. parseResponse reads the reply as a JSON array of typed objects and checks the types in a
 * fixed order: user_ignored, user_not_friend, invalid_message, then sent_message. The first of
 * these that is present decides the outcome and the method returns, so later types are ignored
 * even if they are present. Callers read the public flags and message only after parseResponse has
 * run.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import ru.dalmenix.search2.client.api.FormBody
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.client.commands.messages.VoiceTag
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

class PostVoiceMessageCommand(private val profileId: Long, private val data: ByteArray) :
    TaborCommand {
    /**
     * Filled only from a sent_message entry; left at its defaults on every error path.
     */
    val message = MessageData()
    var isOwnerIgnoreUser = false

    var isUserIgnoreOwner = false

    var isUserNotFriend = false

    var isInvalidMessage = false

    var hasVoiceLimit = false

    /**
     * Limit read from max_voice_limit or max_voice_vip_limit, whichever kind invalid_message
     * reported; 0 otherwise.
     */
    var maxVoiceLimit = 0

    var hasSpam = false

    var hasInvalidVoiceSize = false

    var hasInvalidVoiceLength = false

    var hasInvalidVoiceExtension = false

    var hasVoiceServerProblem = false

    override fun makeRequest(): TaborHttpRequest {
        return TaborHttpRequest().also { request ->
            request.method = "POST"
            request.path = "/messages/voice_messages"
            request.setBody(createFormBody())
        }
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val jsonArray = SafeJsonArray(response.body)
        // Collects every entry so that each firstOrNull below can search the whole array on its
        // own.
        val objects = (0 until jsonArray.length()).map { jsonArray.getJsonObject(it) }
        // The user_ignored data carries a status list of ids. If the list holds the recipient, the
        // recipient ignores the owner; otherwise the owner is taken to ignore the recipient, so
        // exactly one of the two flags becomes true.
        objects.firstOrNull { it.getString(Constants.TYPE) == Constants.USER_IGNORED }
            ?.getJsonObject(Constants.DATA)
            ?.let { data ->
                isUserIgnoreOwner = data.getLongArray("status").contains(profileId)
                isOwnerIgnoreUser = data.getLongArray("status").contains(profileId).not()
                // Returns from parseResponse, not just from let, so no later entry types are
                // examined.
                return
            }

        objects.firstOrNull { it.getString(Constants.TYPE) == Constants.USER_NOT_FRIEND }
            ?.getJsonObject(Constants.DATA)
            ?.let {
                isUserNotFriend = true
                return
            }

        // Sub-keys are tested in order, and the first one present sets its flag. isInvalidMessage
        // stays true even if none of them match. For example, data with both voice_limit and
        // spam_message yields hasVoiceLimit only.
        objects.firstOrNull { it.getString(Constants.TYPE) == Constants.INVALID_MESSAGE }
            ?.getJsonObject(Constants.DATA)
            ?.let { data ->
                isInvalidMessage = true

                if (data.hasName(Constants.VOICE_LIMIT)) {
                    hasVoiceLimit = true
                    maxVoiceLimit = data.getInteger(Constants.MAX_VOICE_LIMIT)
                    return
                }

                if (data.hasName(Constants.VOICE_VIP_LIMIT)) {
                    hasVoiceLimit = true
                    maxVoiceLimit = data.getInteger(Constants.MAX_VOICE_VIP_LIMIT)
                    return
                }

                if (data.hasName(Constants.SPAM_MESSAGE)) {
                    hasSpam = true
                    return
                }

                if (data.hasName(Constants.VOICE_SIZE)) {
                    hasInvalidVoiceSize = true
                    return
                }

                if (data.hasName(Constants.VOICE_LENGTH)) {
                    hasInvalidVoiceLength = true
                    return
                }

                if (data.hasName(Constants.VOICE_EXTENSION)) {
                    hasInvalidVoiceExtension = true
                    return
                }

                if (data.hasName(Constants.VOICE_SERVER_PROBLEM)) {
                    hasVoiceServerProblem = true
                    return
                }
                return
            }

        objects.firstOrNull { it.getString(Constants.TYPE) == Constants.SENT_MESSAGE }
            ?.let {

                // A sent_message entry without data leaves message untouched.
                val data = it.getJsonObject(Constants.DATA) ?: return
                val safeJsonObject = SafeJsonObjectExtended(data)

                // The voice URL and duration both come from the message text parsed by VoiceTag.
                val voiceTag = VoiceTag(data.getString(Constants.MESSAGE))

                message.profileId = profileId
                message.messageId = data.getLong(Constants.MESSAGE_ID)
                // A freshly sent message is marked Unread.
                message.messageState = MessageState.Unread
                message.putTime = safeJsonObject.dateTime(Constants.PUT_DATE)
                message.voiceUrl = voiceTag.toUrl()
                message.voiceDuration = voiceTag.duration
                message.fromId = data.getLong(Constants.FROM_ID)
            }
    }

    private fun createFormBody(): FormBody {
        return FormBody().also { body ->
            val bytes = data
            // The audio bytes go into the file part with the voice label, next to the recipient id
            // as a text part.
            body.addPart(Constants.FILE, Constants.VOICE, bytes)
            body.addPart(Constants.USER_ID, profileId.toString())
        }
    }

    private object Constants {
        const val FILE = "file"
        const val USER_ID = "user_id"
        const val VOICE = "voice"
        const val USER_IGNORED = "user_ignored"
        const val USER_NOT_FRIEND = "user_not_friend"
        const val INVALID_MESSAGE = "invalid_message"
        const val DATA = "data"
        const val TYPE = "type"
        const val VOICE_LIMIT = "voice_limit"
        const val VOICE_VIP_LIMIT = "voice_vip_limit"
        const val SPAM_MESSAGE = "spam_message"
        const val VOICE_SIZE = "voice_size"
        const val VOICE_LENGTH = "voice_length"
        const val VOICE_EXTENSION = "voice_extension"
        const val VOICE_SERVER_PROBLEM = "voice_server_problem"
        const val MAX_VOICE_LIMIT = "max_voice_limit"
        const val MAX_VOICE_VIP_LIMIT = "max_voice_vip_limit"
        const val SENT_MESSAGE = "sent_message"
        const val MESSAGE_ID = "message_id"
        const val MESSAGE = "message"
        const val FROM_ID = "from_id"
        const val PUT_DATE = "putdate"
    }
}
