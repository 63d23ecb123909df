/*
 * Sends the new birth date inside a profile object and takes the answer's status word as the only
 * sign of success. parseResponse throws on anything but updated, compared without regard to case.
 */
package ru.dalmenix.search2.client.commands.profiles

import org.joda.time.LocalDate
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Changes the owner's birth date (allowed once).
 *
 * PUT /users {"profile":{"birthdate":"1990-05-17"}} → {"status":"updated"}; any other status fails
 * the request.
 */
class PutBirthDateCommand(private val birthDate: LocalDate) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = "PUT"
        path = "/users"
        // The yyyy-MM-dd pattern pads month and day with zeros, so 5 March 2001 goes out as
        // 2001-03-05.
        body = SafeJsonObject().also { json ->
            json.setObject("profile", SafeJsonObject().also { it.setString("birthdate", birthDate.toString("yyyy-MM-dd")) })
        }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals("updated", ignoreCase = true)) {
            throw IllegalStateException("Status is not updated")
        }
    }
}
