package ru.dalmenix.search2.client.commands.profiles

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.enums.Gender

/**
 * Changes the owner's sex (allowed once): 1 for a man, 2 for a woman, as the server sends it.
 *
 * PUT /users {"profile":{"sex":2}} → {"status":"updated"}; any other status fails the request.
 */
class PutGenderCommand(private val gender: Gender) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "PUT"
        path = "/users"
        body = SafeJsonObject().also { json ->
            json.setObject("profile", SafeJsonObject().also {
                it.setInteger("sex", if (gender == Gender.Male) 1 else if (gender == Gender.Female) 2 else 0)
            })
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("updated", ignoreCase = true)) {
            throw IllegalStateException("Status is not updated")
        }
    }
}
