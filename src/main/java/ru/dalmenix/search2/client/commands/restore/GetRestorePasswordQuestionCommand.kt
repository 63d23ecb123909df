package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The security question of the account of [phone] and [year], if its owner set one.
 *
 * GET /restore_by_questions?phone=79001234567&year=1990 → {"question":"…"}; an empty or missing
 * question means there is none.
 */
class GetRestorePasswordQuestionCommand(val phone: String, val year: Int) : TaborCommand {

    var question: String? = null
        private set

    fun hasQuestion(): Boolean = !question.isNullOrEmpty()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_GET
        path = "/restore_by_questions"
        cacheEnabled = false
        setQueryParameter("phone", phone)
        setQueryParameter("year", year.toString())
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        question = json.getString("question").ifEmpty { null }
    }
}
