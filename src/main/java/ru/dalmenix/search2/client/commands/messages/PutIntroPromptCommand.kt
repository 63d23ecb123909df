/*
 * Sends a PUT with no body to /messages/intro_prompts/{promptId} and reads a usage count back from
 * the reply.
 */
package ru.dalmenix.search2.client.commands.messages

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonArray

class PutIntroPromptCommand(
    private val promptId: Long
) : TaborCommand {
    var usages: Int? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/messages/intro_prompts/$promptId"
        request.method = "PUT"
        return request
    }

    /**
     * Scans the array of includes for type "usages" and stores its integer "data". usages stays
     * null if no such include is present, and the last match wins.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)
        (0 until array.length())
            .map { array.getJsonObject(it) }.forEach { include ->
                if (include.getString("type") == "usages") {
                    usages = include.getInteger("data")
                }

            }

    }

}
