/*
 * Fetches the FAQ section list, without authorization and with caching off, and maps each array
 * element to a FaqSectionData built from its title and section_id.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.faq.FaqSectionData

class GetFaqSectionsCommand : TaborCommand {
    /**
     * Empty until parseResponse runs, and it has a public setter.
     */
    var faqSections: List<FaqSectionData> = listOf()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        path = "/faqs/sections"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val body = response?.body
        val array = SafeJsonArray(body)
        val data = mutableListOf<FaqSectionData>()
        for (i in 0 until array.length()) {
            val it = array.getJsonObject(i)
            data.add(FaqSectionData(it.getString("title"), it.getInteger("section_id")))
        }
        // The list is built locally and assigned only after the loop ends, so readers never see a
        // half-filled list.
        this.faqSections = data
    }
}
