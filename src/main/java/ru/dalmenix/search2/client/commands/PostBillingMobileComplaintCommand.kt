package ru.dalmenix.search2.client.commands

import app.ui.RequestBuilder
import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.exceptions.MessageRuntimeException

/**
 * A complaint about a payment by mobile phone: the phone, the text of the operator's SMS, when the
 * SMS came (this year), the sum, whether money was taken, and the owner's own words. It goes to the
 * same form as PostRefillPhoneFormCommand.
 *
 * POST /payments/abuse_commerces {"abuse_commerce":{"phone":…,"senddate(1i)":…}} → {"status":"created"}
 */
class PostBillingMobileComplaintCommand(
    private val phone: String,
    private val sms: String,
    private val hour: Int,
    private val minute: Int,
    private val day: Int,
    private val month: Int,
    private val amount: Int,
    private val moneyOut: Boolean,
    private val details: String?,
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val form = SafeJsonObject()
        form.setString("phone", phone)
        form.setInteger("senddate(1i)", DateTime.now().year)
        form.setInteger("senddate(2i)", month)
        form.setInteger("senddate(3i)", day)
        form.setInteger("sendtime(4i)", hour)
        form.setInteger("sendtime(5i)", minute)
        form.setString("answer", sms)
        form.setString("cash", if (moneyOut) "yes" else "no")
        form.setInteger("cash_sum", amount)
        form.setString("comments", details ?: "")
        return formRequest("abuse_commerce", "/payments/abuse_commerces", form)
    }

    override fun parseResponse(response: TaborHttpResponse?) = checkCreated(response)

    fun parseError(error: TaborError): TaborError = fieldErrors(error, FIELDS)

    /** What the payment complaint forms (this one and PostBillingMobileSmsComplaintCommand) share. */
    internal companion object {
        private val FIELDS = listOf("phone", "answer", "senddate", "sendtime", "cash", "cash_sum", "comments")

        /** POST [path] with the [form] under [name]. */
        fun formRequest(name: String, path: String, form: SafeJsonObject): TaborHttpRequest {
            val body = SafeJsonObject()
            body.setObject(name, form)
            val request = RequestBuilder.createRequestWithPath("POST", path)
            request.setBody(body.toBytes())
            return request
        }

        /** The form was taken: {"status":"created"}; else it throws. */
        fun checkCreated(response: TaborHttpResponse?) {
            val data = SafeJsonObject(response!!.body)
            if (!data.getString("status").equals("created", ignoreCase = true)) {
                throw MessageRuntimeException("Failed to send request")
            }
        }

        /**
         * The server's messages about the form's [fields] ("errors"[0], the first message of each
         * field), one a line, as an error with code 0; the error as it came when there are none.
         */
        fun fieldErrors(error: TaborError, fields: List<String>): TaborError {
            val body = error.body ?: return error
            val errors = SafeJsonObject(body).getJsonArray("errors")
            if (errors.length() == 0) {
                return error
            }
            val given = errors.getJsonObject(0)
            val messages = fields.filter { given.hasName(it) }
                .mapNotNull { given.getStringArray(it).firstOrNull() }
            return if (messages.isEmpty()) error else TaborError.makeErrorWithString(0, messages.joinToString("\n"))
        }
    }
}
