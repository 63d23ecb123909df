/*
 * Fetches one user's result for one test from /tests/user_tests/{testId}, with the user passed as
 * user_id, and stores it as a TestData. Only the test id, title, description and result come from
 * the reply.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.tests.TestData

class GetUserPassedTestCommand(private val userId: Long, private val testId: Long): TaborCommand {

    lateinit var test : TestData
        private set

    override fun makeRequest() : TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/tests/user_tests/${testId}")
        request.setQueryParameter("user_id", userId.toString())
        return request
    }

    override fun parseResponse(response : TaborHttpResponse?) {
        val result = SafeJsonObject(response?.body)

        // The other TestData arguments are fixed: zero question count, result percents and status
        // percents, no question, no answers, a null status and public set to true. Callers must
        // not rely on those fields from this command.
        test = TestData.get(
                result.getLong("test_id"),
                result.getString("title"),
                result.getString("description"),
                0,
                null,
                emptyList(),
                result.getString("result"),
                0,
                    null,
                true,
                0
        )
    }
}
