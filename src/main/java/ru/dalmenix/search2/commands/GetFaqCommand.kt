/*
 * Loads one FAQ entry by id, without authorization and with caching off, and stores it in faq.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.faq.FaqData

class GetFaqCommand(private val faqId: Int) : TaborCommand {
    /**
     * Reading faq before parseResponse has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var faq: FaqData

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        path = "/faqs/faqs/$faqId"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val data = SafeJsonObject(response?.body)
        faq = FaqData(data.getString("faq"), data.getString("title"), data.getInteger("faq_id"))
    }
}
