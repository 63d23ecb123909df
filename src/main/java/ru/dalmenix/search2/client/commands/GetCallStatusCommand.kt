package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * The state of the call [callId].
 *
 * GET /calls/{id} → {"status":"started"}; a call that ended answers "finished".
 */
class GetCallStatusCommand(private val callId: String) : TaborCommand {

    var isFinished = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        path = "/calls/$callId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        isFinished = SafeJsonObject(response!!.body).getString("status").equals("finished", ignoreCase = true)
    }
}
