/*
 * Loads sympathy-vote candidates with their full profile info and photos into profileList.
 * makeRequest asks the v2 votes endpoint for up to limit users, plus eight named profile fields.
 * parseResponse accepts either a JSON array of items or a single object and sends each item
 * through parseOneItem, which builds a ProfileData.ProfileInfo from the "user" and "profile_info"
 * objects and wraps it in a SympathyVoteUser. readIntArray is the shared helper for list-valued
 * profile fields.
 */
package ru.dalmenix.search2.client.commands

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.fenbefen.SympathyVoteUser
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject

/**
 * A null profileId leaves out the user_id parameter, and limit defaults to a single user.
 */
class SympathyVote2ProfileCommand(
    private val profileId: Long? = null,
    private val limit: Int = 1
) : TaborCommand {
    /**
     * Appended to by every parsed item and never cleared.
     */
    val profileList = mutableListOf<SympathyVoteUser>()

    private fun parseArray(array: SafeJsonArray) {
        for (i in 0 until array.length()) {
            val obj = array.getJsonObject(i)

            parseOneItem(obj)
        }
    }

    private fun parseOneItem(obj: SafeJsonObject) {
        // Items without a "user" object are skipped entirely, so they add nothing to profileList.
        if (!obj.hasName("user")) return

        val photoJsonArray = obj.getJsonObject("photos").getJsonArray("photos")
        // Every photo URL is collected here, but only the first five are passed on when the user
        // is built.
        val photos: MutableList<String> = ArrayList<String>(10)

        for (i in 0 until photoJsonArray.length()) {
            photos.add(photoJsonArray.getJsonObject(i).getString("url"))
        }

        val userJson = obj.getJsonObject("user")
        val profileInfoJson = obj.getJsonObject("profile_info")
        val userSExtended = SafeJsonObjectExtended(profileInfoJson)
        val sUserExtended = SafeJsonObjectExtended(userJson)

        val profileInfo = ProfileData.ProfileInfo().apply {
            name = userJson.getString("username")
            gender = sUserExtended.gender("sex")
            age = userJson.getInteger("age")
            city = userJson.getString("city")
            zodiac = sUserExtended.getZodiac("zodiac")
            country = sUserExtended.country("country_id")

            // A literal "null" string for about is treated as absent, and the ProfileInfo default
            // is kept.
            if (userJson.getString("about") != "null") {
                about = userJson.getString("about")
            }

            // The stored target gender is the opposite of the sex value in "look_for", not the
            // value itself.
            lookForGender = userSExtended.gender("look_for").opposite()
            lookForAgeStart = profileInfoJson.getInteger("age_from")
            lookForAgeStop = profileInfoJson.getInteger("age_to")
            body = profileInfoJson.getInteger("body")
            height = profileInfoJson.getInteger("height")
            weight = profileInfoJson.getInteger("weight")
            eyes = profileInfoJson.getInteger("eyes")
            appearance = profileInfoJson.getInteger("appearance")
            goals = readIntArray(profileInfoJson, "goals")
            partnerPri = readIntArray(profileInfoJson, "partner_pri")
            family = profileInfoJson.getInteger("family")
            relations = profileInfoJson.getInteger("relations")
            orientation = profileInfoJson.getInteger("orientation")
            child = profileInfoJson.getInteger("child")
            housing = profileInfoJson.getInteger("housing")
            support = profileInfoJson.getInteger("support")
            finance = profileInfoJson.getInteger("finance")
            transport = profileInfoJson.getInteger("transport")
            education = profileInfoJson.getInteger("education")
            life = readIntArray(profileInfoJson, "life")
            smoking = profileInfoJson.getInteger("smoking")
            alcohol = profileInfoJson.getInteger("alcohol")
            activity = profileInfoJson.getInteger("activity")
            characterInfo = readIntArray(profileInfoJson, "character_info")
            interests = readIntArray(profileInfoJson, "interests")
            interests = readIntArray(profileInfoJson, "interests")
            profession = profileInfoJson.getInteger("profession")
        }

        // The gender, city, country, age and avatar given here come from the "user" object, the
        // same source as the matching fields in profileInfo.
        profileList.add(
            SympathyVoteUser.forSearch(
                userJson.getLong("id"),
                userJson.getString("username"),
                userJson.getInteger("age"),
                sUserExtended.gender("sex"),
                Avatar(userJson.getString("avatar_url")),
                userJson.getString("city"),
                sUserExtended.country("country_id"),
                obj.getBoolean("ad_user"),
                profileInfo,
                photos.take(5)
            ).apply {
                // The super-vote flags are set after construction because forSearch does not take
                // them.
                superVoteIn = obj.getBoolean("super_vote_in")
                superVoteOut = obj.getBoolean("super_vote_out")
            }
        )
    }

    /**
     * Zero entries are dropped, so [3, 0, 7] gives [3, 7] and an array of only zeros gives an
     * empty list.
     */
    private fun readIntArray(json: SafeJsonObject, name: String): List<Int> {
        val result = mutableListOf<Int>()

        val source = json.getJsonArray(name)
        for (i in 0 until source.length()) {
            val item = source.getInteger(i)
            if (item != 0) {
                result += item
            }
        }

        return result
    }

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/fenbefen/votes")
        request.setVersion("v2")

        // Without a profileId the request carries no user filter.
        if (profileId != null) {
            request.setQueryParameter("user_id", profileId.toString())
        }

        request.setQueryParameter("profile_info", "true")
        request.setQueryParameter("limit", limit.toString())
        // These eight profile[] values match the fields parseOneItem reads from the "user" object.
        request.setQueryParameter("profile[]", "age", false)
        request.setQueryParameter("profile[]", "city", false)
        request.setQueryParameter("profile[]", "sex", false)
        request.setQueryParameter("profile[]", "username", false)
        request.setQueryParameter("profile[]", "avatar_url", false)
        request.setQueryParameter("profile[]", "zodiac", false)
        request.setQueryParameter("profile[]", "country_id", false)
        request.setQueryParameter("profile[]", "about", false)
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonArray(response.body)
        // The body is a single object rather than an array when it holds only one item
        if (json.length() == 0) {
            parseOneItem(SafeJsonObject(response.body))
            return
        }
        parseArray(json)
    }
}
