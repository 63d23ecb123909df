/*
 * Requests one page of the tests a user has passed and turns the reply into TestData entries plus
 * optional totals. makeRequest encodes the id, page and flags as query parameters. parseResponse
 * fills tests, and it sets count and pageCount only when the counter was requested, so read these
 * fields after parsing.
 */
package ru.dalmenix.search2.commands

import java.util.ArrayList

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.tests.TestData

class GetUserPassedTestsCommand (private val userId: Long, private val page: Int = 1, private val requireItems: Boolean, private val requireCounter: Boolean) : TaborCommand {
    /**
     * Количество пройденных пользователем тестов
     */
    var count = 0
        private set

    /**
     * Число страниц с пройденными тестами
     */
    var pageCount = 0
        private set

    /**
     * Список пройденных пользователем тестов
     */
    val tests = ArrayList<TestData>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/tests/user_tests"
        request.setQueryParameter("page", page.toString())
        request.setQueryParameter("user_id", userId.toString())
        request.setQueryParameter("require[items]", if (requireItems) "true" else "false")
        // require[items] is always sent as true or false, but require[counter] is added only when
        // wanted; without it the reply is not read for a counter, and count and pageCount stay 0.
        if (requireCounter) request.setQueryParameter("require[counter]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        val itemsJson = json.getJsonArray("items")
        for (i in 0 until itemsJson.length()) {
            val testJson = itemsJson.getJsonObject(i)
            val testData = TestData.getForUserList(testJson.getLong("test_id"), testJson.getString("title"), testJson.getBoolean("public"))
            // Entries are appended rather than replacing the list, so parsing twice on one
            // instance keeps the earlier tests as well.
            tests.add(testData)
        }
        if (requireCounter) {
            val counterJson = json.getJsonObject("counter")
            pageCount = counterJson.getInteger("page_count")
            count = counterJson.getInteger("count")
        }
    }


}
