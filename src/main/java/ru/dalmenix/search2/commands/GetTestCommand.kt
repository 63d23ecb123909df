/*
 * Loads one test by id from /tests/tests/{id} and builds a TestData from the reply. The result
 * includes the current question when the reply has one, the answer options, and the user's result
 * and like status. parseResponse must run before test is read.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.tests.TestAnswer
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.data.tests.TestQuestion

class GetTestCommand(private val testId: Long): TaborCommand {

    /**
     * Reading this before parseResponse has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var test : TestData
        private set

    override fun makeRequest() : TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/tests/tests/${testId}")
        return request
    }

    override fun parseResponse(response : TaborHttpResponse?) {
        val result = SafeJsonObject(response?.body)

        // A reply without a question key yields a null question instead of one built from empty
        // fields.
        val question = if (result.hasName("question")) {
            TestQuestion(
                    result.getJsonObject("question").getLong("id"),
                    result.getJsonObject("question").getString("text"),
                    result.getJsonObject("question").getInteger("question_number")
            )
        } else {
            null
        }

        val answers = arrayListOf<TestAnswer>()
        // Answers keep the order of the JSON array.
        with(result.getJsonArray("answers")) {
            var i = 0
            val imax = length()
            while (i < imax) {
                getJsonObject(i).let {
                    answers.add(TestAnswer(it.getLong("id"), it.getString("text")))
                }
                ++i
            }
        }

        // status becomes a three-state value. It is null for a missing, empty or literal "null"
        // string, true for "like" in any letter case, and false for anything else. So "LIKE" gives
        // true and "dislike" gives false.
        val status = result.getString("status").let {
            if (it.isNullOrEmpty() || it.equals("null", ignoreCase = true)) {
                null
            } else {
                it.equals("like", ignoreCase = true)
            }
        }

        // public is passed as null when the key is absent, which keeps a missing flag apart from
        // false.
        test = TestData.get(
                result.getLong("test_id"),
                result.getString("title"),
                result.getString("description"),
                result.getInteger("question_count"),
                question,
                answers,
                result.getString("result"),
                result.getInteger("result_percents"),
                status,
                if (result.hasName("public")) result.getBoolean("public") else null,
                result.getInteger("status_percents")
        )
    }
}
