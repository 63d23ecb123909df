/*
 * Sends one answer to a test question as a PUT to /tests/tests/{testId} with question_id and
 * answer_id in the body. parseResponse records in answered whether the reply status equals
 * answered, ignoring case.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class PutTestAnswerCommand(
    private val testId: Long,
    private val questionId: Long,
    private val answerId: Long
) : TaborCommand {
    /**
     * Stays false until parseResponse sets it, and only this class can write it.
     */
    var answered = false
        private set
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.method = "PUT"
        request.path = "/tests/tests/$testId"
        val requestBody = SafeJsonObject().also { json ->
            json.setLong("question_id", questionId)
            json.setLong("answer_id", answerId)
        }
        request.body = requestBody.toBytes()
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException here rather than leaving answered false.
        val responseJson = SafeJsonObject(response!!.body)
        answered = responseJson.getString("status").equals("answered", true)
    }
}
