/*
 * Requests a page of support sections and turns the reply into a list of Section objects plus an
 * optional page counter. makeRequest builds a GET query from the constructor flags. parseResponse
 * reads the reply, a JSON array of objects that each carry a "type" field and keep their payload
 * under "data". The counter is read in parseResponse itself, while the list comes from the
 * companion parser, which walks the same body a second time. Results go into the sections
 * property, which holds an empty list and no counter until parseResponse has run.
 */
package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory
import ru.dalmenix.search2.repositories.support.data.SectionsSort
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import org.quanotro.utils.safejson.SafeJsonArray

class GetSectionsCommand(
    private val root: Boolean,
    private val requireParentId: Int?,
    private val requireQuery: String?,
    private val requireSort: SectionsSort?,
    private val requireCounter: Boolean,
    private val page: Int,
    private val limit: Int
) : TaborCommand {

    /**
     * Holds the parsed list together with the counter, which stays null unless the reply carries a
     * "counter" entry.
     */
    data class Sections(
        val sections: List<Section>,
        val counter: Counter?
    ) {
        /**
         * pagesCount comes from "page_count" and counter from "counter" inside the counter entry's
         * data object.
         */
        data class Counter(
            val pagesCount: Int,
            val counter: Int
        )
    }

    var sections: Sections = Sections(emptyList(), null)

    /**
     * The when is used as an expression, so it must cover every SectionsSort value, and a new value
     * will not compile until it is mapped here. Title sorts by "title".
     */
    private fun toName(sort: SectionsSort): String {
        return when (sort) {
            SectionsSort.Position -> "position"
            SectionsSort.Popularity -> "popularity"
            SectionsSort.Title -> "title"
        }
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/sections", "GET")
        // The parent filter is sent only for non-root requests, so with root true any
        // requireParentId is dropped; with root false and requireParentId 3 the query gets
        // filter[sections][parent_id]=3.
        if (requireParentId != null && !root) {
            request.setQueryParameter("filter[sections][parent_id]", requireParentId.toString())
        }

        request.setQueryParameter("require[sections]", "true")

        // Unlike the parent filter, the root flag is sent on every request, as "true" or "false".
        request.setQueryParameter("filter[sections][root]", if (root) "true" else "false")

        if (requireQuery != null) {
            request.setQueryParameter("filter[sections][q]", requireQuery)
        }

        if (requireSort != null) {
            request.setQueryParameter("order", toName(requireSort))
        }

        if (requireCounter) {
            request.setQueryParameter("require[counter]", "true")
        }

        // Page and limit are sent on every request, whatever the other filters are.
        request.setQueryParameter("page", page.toString())
        request.setQueryParameter("limit", limit.toString())

        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val array = SafeJsonArray(response.body)

        var counter: Sections.Counter? = null
        // Entries of other types are skipped here, and if several counter entries appear, the last
        // one wins.
        for (index in 0 until array.length()) {
            val obj = array.getJsonObject(index)
            val type = obj.getString("type")

            if (type == "counter") {
                val counterJsonObject = obj.getJsonObject("data")
                counter = Sections.Counter(
                    pagesCount = counterJsonObject.getInteger("page_count"),
                    counter = counterJsonObject.getInteger("counter"),
                )
            }
        }

        // The list is parsed again from the raw body by the companion function rather than in the
        // loop above.
        sections = Sections(parseGetSection(response), counter)
    }

    companion object {
        /**
         * Scans the typed array for a "sections" entry and maps each element of its data array to
         * a Section. With no such entry the result is an empty list, and with several entries the
         * last one replaces the earlier ones.
         */
        fun parseGetSection(response: TaborHttpResponse): List<Section> {
            var sections: List<Section> = emptyList()

            val array = SafeJsonArray(response.body)
            for (index in 0 until array.length()) {
                val obj = array.getJsonObject(index)
                val type = obj.getString("type")
                if (type == "sections") {
                    val sectionsJsonArray = obj.getJsonArray("data")
                    sections = (0 until sectionsJsonArray.length()).map { indexSection ->
                        val sectionJsonObject = sectionsJsonArray.getJsonObject(indexSection)

                        val id = sectionJsonObject.getInteger("id")

                        // A missing or zero parent id means the section has no parent
                        val parentId = if (sectionJsonObject.isNull("parent_id")) {
                            null
                        } else {
                            val parentId = sectionJsonObject.getInteger("parent_id")

                            // For example, parent_id 0 gives null and parent_id 12 gives 12.
                            if (parentId == 0) {
                                null
                            } else {
                                parentId
                            }
                        }

                        val title = sectionJsonObject.getString("title")

                        val stats = Section.Data(
                            popularity = sectionJsonObject.getInteger("popularity"),
                            position = sectionJsonObject.getInteger("position"),
                            showSupport = sectionJsonObject.getBoolean("show_support"),
                            showTelegram = sectionJsonObject.getBoolean("show_telegram"),
                            showEmail = sectionJsonObject.getBoolean("show_email")
                        )

                        Section(
                            id = id,
                            parentId = parentId,
                            title = title,
                            data = stats
                        )
                    }
                }
            }
            return sections
        }
    }
}
