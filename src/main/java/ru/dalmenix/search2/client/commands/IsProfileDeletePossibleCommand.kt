package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Asks whether the own profile may be deleted now (the path DeleteProfileCommand posts to and
 * RemoveProfileCancelingCommand deletes); when not, timeout is the number of seconds until it may.
 *
 * GET /remove_long_users → {"delete_possible":false,"timeout":86400}
 */
class IsProfileDeletePossibleCommand : TaborCommand {

    var isDeletePossible = false
        private set

    /** Seconds until deletion is possible; 0 when it is possible now. */
    var timeout = 0L
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/remove_long_users"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        isDeletePossible = json.getBoolean("delete_possible")
        timeout = if (isDeletePossible) 0L else json.getLong("timeout")
    }
}
