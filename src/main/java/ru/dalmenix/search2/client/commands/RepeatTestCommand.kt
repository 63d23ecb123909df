package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse

/**
 * Drops the user's answers to a passed test so that it can be taken again from its first question.
 */
class RepeatTestCommand(private val testId: Long) : TaborCommand {
    /**
     * Stays false until parseResponse runs.
     */
    var repeated = false
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "DELETE"
        request.path = "/tests/passed_tests/$testId"
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val responseJson = SafeJsonObject(response!!.body)
        repeated = responseJson.getBoolean("repeated")
    }
}
