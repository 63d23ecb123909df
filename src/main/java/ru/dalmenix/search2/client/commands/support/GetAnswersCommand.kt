/*
 * Builds the query for one page of support answers and turns the typed reply into an Answers
 * value. makeRequest adds each optional filter only when its argument is set, while
 * require[answers], page and limit always go out. parseResponse walks the reply's entries,
 * collects the list and the counter it finds, and replaces answers in one step at the end.
 * GetAnswerByIdCommand reuses parseResponse alone for a single answer.
 */
package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory
import org.quanotro.utils.safejson.SafeJsonArray
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.support.data.Answer
import ru.dalmenix.search2.repositories.support.data.SectionsSort

/**
 * One page of support answers, of one section or matching a query, as GetSectionsCommand reads
 * sections: the reply is a list of typed entries, of which "answers" and "counter" are read.
 *
 * GET /support/answers?filter[answers][section_id]=3&require[answers]=true&page=1&limit=20 →
 * [{"type":"answers","data":[{"id":1,"title":"…","body":"…","section_id":3,"popularity":0,
 * "position":1,"show_support":true,"show_telegram":false,"show_email":false}]},
 * {"type":"counter","data":{"page_count":2,"counter":25}}]
 */
class GetAnswersCommand(
    private val sectionId: Int?,
    private val query: String?,
    private val sort: SectionsSort?,
    private val needCount: Boolean,
    private val page: Int,
    private val limit: Int
) : TaborCommand {

    /**
     * One page of results: the answers in reply order, and the counter, which is null when the
     * reply carries no counter entry.
     */
    data class Answers(
        val answers: List<Answer>,
        val counter: Counter?
    ) {
        /**
         * In the sample reply, counter 25 with limit 20 comes with page_count 2.
         */
        data class Counter(
            val pagesCount: Int,
            val counter: Int
        )
    }

    /** Holds an empty list and a null counter until parseResponse runs. */
    var answers: Answers = Answers(emptyList(), null)
        private set

    /**
     * Maps each sort to the order value the server takes; the when is an exhaustive expression, so
     * a new SectionsSort entry will not compile until it gets a name here.
     */
    private fun toName(sort: SectionsSort): String = when (sort) {
        SectionsSort.Position -> "position"
        SectionsSort.Popularity -> "popularity"
        SectionsSort.Title -> "title"
    }

    /**
     * Example: sectionId 3, null query and sort, needCount false, page 1 and limit 20 send
     * filter[answers][section_id]=3, require[answers]=true, page=1 and limit=20 and nothing else.
     */
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/answers", "GET")
        if (sectionId != null) {
            request.setQueryParameter("filter[answers][section_id]", sectionId.toString())
        }
        request.setQueryParameter("require[answers]", "true")
        // An empty query still counts as set and is sent; only null leaves this filter out.
        if (query != null) {
            request.setQueryParameter("filter[answers][q]", query)
        }
        if (sort != null) {
            request.setQueryParameter("order", toName(sort))
        }
        if (needCount) {
            request.setQueryParameter("require[counter]", "true")
        }
        request.setQueryParameter("page", page.toString())
        request.setQueryParameter("limit", limit.toString())
        return request
    }

    /**
     * Entries are matched by their type in any order; other types are skipped, and if a type
     * repeats, the later entry wins.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)
        var counter: Answers.Counter? = null
        var list: List<Answer> = emptyList()
        for (index in 0 until array.length()) {
            val obj = array.getJsonObject(index)
            when (obj.getString("type")) {
                "counter" -> {
                    val data = obj.getJsonObject("data")
                    counter = Answers.Counter(
                        pagesCount = data.getInteger("page_count"),
                        counter = data.getInteger("counter"),
                    )
                }
                "answers" -> {
                    val data = obj.getJsonArray("data")
                    // Each element becomes an Answer in reply order; an empty data array gives an
                    // empty list.
                    list = (0 until data.length()).map { i ->
                        val answer = data.getJsonObject(i)
                        // A missing or zero section id means the answer belongs to no section.
                        val section = if (answer.isNull("section_id")) 0 else answer.getInteger("section_id")
                        // For example, section_id 3 gives sectionId 3, while 0 or null gives a
                        // null sectionId through the takeIf.
                        Answer(
                            id = answer.getInteger("id"),
                            title = answer.getString("title"),
                            body = answer.getString("body"),
                            data = Answer.Data(
                                sectionId = section.takeIf { it != 0 },
                                popularity = answer.getInteger("popularity"),
                                position = answer.getInteger("position"),
                                showSupport = answer.getBoolean("show_support"),
                                showTelegram = answer.getBoolean("show_telegram"),
                                showEmail = answer.getBoolean("show_email"),
                            )
                        )
                    }
                }
            }
        }
        // Assigned only after the loop completes, so a parse that throws partway leaves the
        // previous answers in place.
        answers = Answers(list, counter)
    }
}
