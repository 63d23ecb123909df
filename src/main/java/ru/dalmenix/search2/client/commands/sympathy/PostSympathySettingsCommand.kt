package ru.dalmenix.search2.client.commands.sympathy

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Saves the age range the owner's swipe cards are picked from.
 *
 * POST /fenbefen/settings {"from_age":20,"to_age":35} → {"status":"updated"}
 */
class PostSympathySettingsCommand(private val fromAge: Int, private val toAge: Int) : TaborCommand {

    /** True when the server answered with status "updated". */
    var updated = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/fenbefen/settings"
        body = SafeJsonObject().apply {
            setInteger("from_age", fromAge)
            setInteger("to_age", toAge)
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        updated = json.getString("status").equals("updated", ignoreCase = true)
    }
}
