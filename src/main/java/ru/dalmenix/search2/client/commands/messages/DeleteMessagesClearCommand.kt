package ru.dalmenix.search2.client.commands.messages

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.MessageDao

/**
 * Clears the whole dialog with [profileId] for the owner. With [useRepositories] the stored
 * messages of that dialog are deleted as the answer is read.
 *
 * DELETE /messages/messages?user_id=42&clear=true → {"status":"deleted"}
 */
class DeleteMessagesClearCommand(private val profileId: Long) : TaborCommand {

    var useRepositories = true

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_DELETE
        path = "/messages/messages"
        setQueryParameter("user_id", profileId.toString())
        setQueryParameter("clear", "true")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("deleted", ignoreCase = true)) {
            throw IllegalStateException("Status is not deleted")
        }
        if (useRepositories) {
            ServiceLocator.getService<MessageDao>(MessageDao::class.java).deleteProfileMessages(profileId)
        }
    }
}
