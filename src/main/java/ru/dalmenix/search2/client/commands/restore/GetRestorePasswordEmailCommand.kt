package ru.dalmenix.search2.client.commands.restore

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The e-mail (shown masked by the server) to which the restore code of the account of [phone] and
 * [year] can be sent; [answer] is the answer to the security question when one was asked.
 *
 * GET /restore_by_emails?phone=79001234567&year=1990&answer=… → {"email":"a***@mail.ru"}; an empty
 * or missing e-mail means the account has none.
 */
class GetRestorePasswordEmailCommand(val phone: String, val year: Int, val answer: String?) : TaborCommand {

    var email: String? = null
        private set

    fun hasEmail(): Boolean = !email.isNullOrEmpty()

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        needAuthorization = false
        method = TaborHttpRequest.METHOD_GET
        path = "/restore_by_emails"
        cacheEnabled = false
        setQueryParameter("phone", phone)
        setQueryParameter("year", year.toString())
        if (!answer.isNullOrEmpty()) setQueryParameter("answer", answer)
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        email = json.getString("email").ifEmpty { null }
    }
}
