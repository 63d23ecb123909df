package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.enums.Gender

/**
 * Asks the server which gender a first name belongs to, so registration can preselect it.
 *
 * GET /utils/name_to_gender?name=Anna → {"sex":2}; sex is 1 for a man and 2 for a woman, any other
 * value is Gender.fromId's unknown.
 */
class UserNameToGenderCommand(private val name: String) : TaborCommand {

    var gender: Gender = Gender.Unknown
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/utils/name_to_gender"
        needAuthorization = false
        setQueryParameter("name", name)
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        gender = Gender.fromId(json.getInteger("sex"))
    }
}
