/*
 * Fetches one page of the tests the user has passed from /tests/passed_tests and builds TestData
 * entries from its items. It follows the same request and parse order as the new-tests command,
 * but each entry also carries the item's public flag. count and pageCount are filled only when
 * requireCounter was passed to the constructor.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.tests.TestData

class GetPassedTestsCommand(private val page: Int = 1, private val requireCounter: Boolean = false) : TaborCommand {

    val tests = arrayListOf<TestData>()

    var count = 0
        private set

    var pageCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/tests/passed_tests"
        request.setQueryParameter("page", "$page")
        request.setQueryParameter("require[items]", "true")
        if (requireCounter)
            request.setQueryParameter("require[counter]", "true")

        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val mainJSON = SafeJsonObject(response?.body)
        // The outer apply makes length and getJsonObject refer to the items array. The nested
        // apply on each element makes getLong, getString and the other getters read from that
        // item.
        mainJSON.getJsonArray("items").apply {
            for (i in 0 until length()){
                getJsonObject(i).apply {
                    tests.add(TestData.getForList(
                        getLong("test_id"),
                        getString("title"),
                        getString("description"),
                        getInteger("question_count"),
                        getBoolean("public"))
                    )
                }
            }
        }
        // Without requireCounter the counter object was not requested, so count and pageCount keep
        // their initial 0.
        if (requireCounter) {
            mainJSON.getJsonObject("counter").apply {
                pageCount = getInteger("page_count")
                count = getInteger("count")
            }
        }
    }
}
