package ru.dalmenix.search2.client.commands.messages

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.MessageDao
import ru.dalmenix.search2.data.MessageData
import ru.dalmenix.search2.data.enums.MessageState

/**
 * Sends one text message (the text may carry attachment and reply tags) to [profileId]. The
 * answer is the stored message; it keeps the local id of the pending copy, so the caller can
 * replace that copy. With [useRepositories] the sent message is saved into MessageDao here.
 *
 * POST /messages/messages {"user_id":42,"message":"…","reply_message_id":7} →
 * {"message":{"id":1001,"from_id":1,"user_id":42,"message":"…","putdate":"…","read":false}}
 */
open class PostMessageCommand(
    private val localId: Long,
    private val profileId: Long,
    private val text: String,
    private val replyMessageId: Long?
) : TaborCommand {

    /** Resends [baseMessage] as it stands. */
    constructor(baseMessage: MessageData) : this(baseMessage.localId, baseMessage.profileId, baseMessage.message, null)

    var useRepositories = true

    private var sent: MessageData? = null

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/messages/messages"
        body = SafeJsonObject().also {
            it.setLong("user_id", profileId)
            it.setString("message", text)
            if (replyMessageId != null) {
                it.setLong("reply_message_id", replyMessageId)
            }
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body).getJsonObject("message")
        val message = MessageData()
        message.localId = localId
        message.messageId = json.getLong("id")
        message.fromId = json.getLong("from_id")
        // The message stays in the dialog it was posted to; the answer's user_id is its
        // addressee, who is the owner when the message is the other user's (a reaction's answer).
        message.profileId = profileId
        message.message = json.getString("message").ifEmpty { text }
        SafeJsonObjectExtended(json).dateTime("putdate")?.let { message.putTime = it }
        message.messageState = if (json.getBoolean("read")) MessageState.Read else MessageState.Unread
        sent = if (useRepositories) {
            ServiceLocator.getService<MessageDao>(MessageDao::class.java).saveMessage(message)
        } else {
            message
        }
    }

    /** The sent message; only after a successful answer. */
    fun message(): MessageData = sent!!
}
