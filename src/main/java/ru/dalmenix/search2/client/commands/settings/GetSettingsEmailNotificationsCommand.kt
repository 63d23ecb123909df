package ru.dalmenix.search2.client.commands.settings

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Reads which email notifications the user receives, under the keys PutSettingsEmailNotificationsCommand
 * saves them with. Error 101 means the user has no confirmed email.
 *
 * GET /email_notifications → {"email_notification":{"message":true,"new_people":false,"comment":true,
 * "sympathy":true,"stuff":false}}
 */
class GetSettingsEmailNotificationsCommand : TaborCommand {

    /** Set by parseResponse; false until then. */
    var isNewMessagesEnabled = false
        private set
    var isNewProfilesEnabled = false
        private set
    var isNewCommentsEnabled = false
        private set
    var isNewSympathyEnabled = false
        private set
    var isOtherEventsEnabled = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/email_notifications"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val notifications = SafeJsonObject(response!!.body).getJsonObject("email_notification")
        isNewMessagesEnabled = notifications.getBoolean("message")
        isNewProfilesEnabled = notifications.getBoolean("new_people")
        isNewCommentsEnabled = notifications.getBoolean("comment")
        isNewSympathyEnabled = notifications.getBoolean("sympathy")
        isOtherEventsEnabled = notifications.getBoolean("stuff")
    }
}
