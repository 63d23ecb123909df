package ru.dalmenix.search2.client.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.common.MobileSmsComplaintData
import ru.dalmenix.structures.CountryMap

/**
 * A complaint about a payment by SMS: the phone and its country and operator, the SMS sent and its
 * short number, when the answer came, the answer, whether money was taken, and the owner's words.
 * The form is laid out as the mobile payment complaint's (PostBillingMobileComplaintCommand).
 *
 * POST /payments/abuse_sms {"abuse_sms":{"phone":…,"country_id":…,"senddate(1i)":…}} → {"status":"created"}
 */
class PostBillingMobileSmsComplaintCommand(private val data: MobileSmsComplaintData) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val form = SafeJsonObject()
        form.setString("phone", data.phone)
        form.setInteger("country_id", CountryMap.instance().idByCountry(data.country))
        form.setString("operator", data.operator)
        form.setString("sms", data.sentSms)
        form.setString("short_number", data.shortNumber)
        form.setInteger("senddate(1i)", data.dateTime.year)
        form.setInteger("senddate(2i)", data.dateTime.monthOfYear)
        form.setInteger("senddate(3i)", data.dateTime.dayOfMonth)
        form.setInteger("sendtime(4i)", data.dateTime.hourOfDay)
        form.setInteger("sendtime(5i)", data.dateTime.minuteOfHour)
        form.setString("answer", data.answer)
        form.setString("cash", if (data.cash) "yes" else "no")
        form.setString("comments", data.comments)
        return PostBillingMobileComplaintCommand.formRequest("abuse_sms", "/payments/abuse_sms", form)
    }

    override fun parseResponse(response: TaborHttpResponse?) = PostBillingMobileComplaintCommand.checkCreated(response)

    /** The server's messages about the form's fields, as PostBillingMobileComplaintCommand reads them. */
    fun parseError(error: TaborError): TaborError = PostBillingMobileComplaintCommand.fieldErrors(error, FIELDS)

    private companion object {
        val FIELDS = listOf(
            "phone", "country_id", "operator", "sms", "short_number", "senddate", "sendtime",
            "answer", "cash", "comments",
        )
    }
}
