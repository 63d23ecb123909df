/*
 * Requests one page of tests from /tests/tests and turns the returned items array into TestData
 * entries. The caller builds the request with makeRequest and passes the reply to parseResponse.
 * parseResponse fills tests, and it also fills count and pageCount when requireCounter was set in
 * the constructor.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.tests.TestData

class GetNewTestsCommand(private val page: Int = 1, private val requireCounter: Boolean = false) : TaborCommand {

    /**
     * Filled by parseResponse, and each call appends to it, so parsing a second response on the
     * same instance adds to the earlier entries instead of replacing them.
     */
    val tests = arrayListOf<TestData>()

    /**
     * Stays 0 unless requireCounter is true, because only then is the counter object requested and
     * read.
     */
    var count = 0
        private set

    var pageCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/tests/tests"
        // The page number is sent as text, and it is 1 when the caller gives none.
        request.setQueryParameter("page", "$page")
        request.setQueryParameter("require[items]", "true")
        if(requireCounter)
            request.setQueryParameter("require[counter]", "true")

        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val mainJSON = SafeJsonObject(response?.body)
        val itemsJSON = mainJSON.getJsonArray("items")

        itemsJSON.let{
            itemsJSON.length().also { size ->
                for (i in 0 until size){
                    val itemJSON = itemsJSON.getJsonObject(i)
                    // The last argument is null here, while the passed-tests command puts the
                    // item's public flag in that slot.
                    tests.add(TestData.getForList(
                            itemJSON.getLong("test_id"),
                            itemJSON.getString("title"),
                            itemJSON.getString("description"),
                            itemJSON.getInteger("question_count"),
                            null)
                    )
                }
            }
        }

        if(requireCounter){
            val counter = mainJSON.getJsonObject("counter")
            pageCount = counter.getInteger("page_count")
            count = counter.getInteger("count")
        }
    }
}
