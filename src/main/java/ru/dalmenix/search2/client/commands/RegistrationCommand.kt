package ru.dalmenix.search2.client.commands

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

/**
 * Creates the account from the registration form; the answer names the new user and the login to
 * request the token with. Runs with the unauthorized token.
 *
 * PUT /user_register {"user":{"password":"…","profile_attributes":{"country_id":"1","city_id":"2",
 * "username":"…","sex":"1","birthdate":"2000-01-31"}}} → {"user_id":42,"login":"…"}
 * The body has the shape ChangeCountryAndCityCommand sends to the same path; sex is 1 for a man and
 * 2 for a woman, as in the profile answers.
 */
class RegistrationCommand(
    private val country: Country,
    private val cityId: Int,
    private val name: String,
    private val gender: Gender,
    private val birthDate: LocalDate,
    private val password: String
) : TaborCommand {

    var userId = 0L
        private set

    var login = ""
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_PUT
        path = "/user_register"
        needAuthorization = false
        val profile = SafeJsonObject().also {
            it.setString("country_id", Country.toId(country).toString())
            it.setString("city_id", cityId.toString())
            it.setString("username", name)
            it.setString("sex", if (gender == Gender.Male) "1" else if (gender == Gender.Female) "2" else "0")
            it.setString("birthdate", ISODateTimeFormat.date().print(birthDate))
        }
        val user = SafeJsonObject().also {
            it.setObject("profile_attributes", profile)
            it.setString("password", password)
        }
        body = SafeJsonObject().also {
            it.setObject("user", user)
        }.toBytes()
    }

    /** An answer without a user fails the registration. */
    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        userId = json.getLong("user_id")
        login = json.getString("login")
        if (userId <= 0 || login.isEmpty()) {
            throw IllegalStateException("No user in the registration answer")
        }
    }
}
