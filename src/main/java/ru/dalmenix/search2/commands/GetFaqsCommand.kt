/*
 * Lists the FAQs of one section. The section id goes in the section_id query parameter, the
 * request skips authorization and cache, and each element of the response array becomes a FaqData.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.faq.FaqData

class GetFaqsCommand(private val sectionId: Int) : TaborCommand {
    var faqs: List<FaqData> = listOf()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        path = "/faqs/faqs"
        cacheEnabled = false
        setQueryParameter("section_id", sectionId.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val body = response?.body

        val array = SafeJsonArray(body)
        val data = mutableListOf<FaqData>()
        for (i in 0 until array.length()) {
            val it = array.getJsonObject(i)
            // The arguments go in the order faq text, title, faq_id, the same order GetFaqCommand
            // uses for a single entry.
            data.add(FaqData(it.getString("faq"), it.getString("title"), it.getInteger("faq_id")))
        }
        // Replaces the earlier list only after every element has been parsed.
        this.faqs = data
    }
}
