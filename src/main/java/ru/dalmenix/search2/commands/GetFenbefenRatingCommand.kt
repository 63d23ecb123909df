/*
 * Requests one page of the fenbefen rating, filtered by period, gender and age group, and turns
 * the reply into rating entries. The constructor arguments become query parameters on
 * /fenbefen/rating in makeRequest, and parseResponse fills list, myScore and myPosition from the
 * JSON body. The three result properties only mean something after parseResponse has run. Until
 * then list is empty and both numbers are 0.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.fenbefen.FenbefenRatingUser

/**
 * page counts from zero here and is shifted by one when sent. itemsPerPage defaults to 14, and
 * requireMyScore only adds the indicators flag to the request.
 */
class GetFenbefenRatingCommand(
        private val page : Int,
        private val period : SearchPeriod,
        private val gender : Gender,
        private val age : Age,
        private val itemsPerPage : Int = 14,
        private val requireMyScore : Boolean = false
) : TaborCommand {

    enum class SearchPeriod(val value : String) {
        WEEK("week"), DAY("day");

        companion object {
            /**
             * Matching is exact and case-sensitive: "week" and "day" map to the two values, and
             * any other string, including "Week", throws IllegalStateException rather than falling
             * back to a default.
             */
            fun parse(searchPeriod : String) : SearchPeriod {
                return when (searchPeriod) {
                    "week" -> WEEK
                    "day" -> DAY
                    else -> throw IllegalStateException("no such type")
                }
            }
        }
    }

    enum class Age(val value : String) {
        UNDER_30("young"),
        OLDER_THEN_30("old")
    }

    /**
     * Replaced rather than appended to on each parseResponse call, so a second parse drops the
     * previous page.
     */
    var list : List<FenbefenRatingUser> = emptyList()
        private set
   /**
    * Own score and position stay 0 until parseResponse reads them from indicators.
    */
   var myScore : Int = 0
       private set
   var myPosition : Int = 0
       private set

    // "age" parameter values: old - 30+, young - under 30
    override fun makeRequest() : TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/fenbefen/rating")
        // The server page number starts at one, so page 0 is sent as "1" and page 2 as "3".
        request.setQueryParameter("page", (page + 1).toString())
        request.setQueryParameter("limit", itemsPerPage.toString())
        // The same key is set once for each user field the rating items should carry. Only these
        // six calls pass false as the third argument. parseResponse reads these fields from each
        // item's nested user object.
        request.setQueryParameter("require[items][]", "username", false)
        request.setQueryParameter("require[items][]", "country_id", false)
        request.setQueryParameter("require[items][]", "city", false)
        request.setQueryParameter("require[items][]", "age", false)
        request.setQueryParameter("require[items][]", "sex", false)
        request.setQueryParameter("require[items][]", "avatar_url", false)

        if (requireMyScore) request.setQueryParameter("require[indicators]", true.toString())

        request.setQueryParameter("period", period.value)
        // Only Gender.Female maps to "women"; every other Gender value is sent as "men".
        request.setQueryParameter("sex", if (gender == Gender.Female) "women" else "men")
        request.setQueryParameter("age", age.value)
        return request
    }

    override fun parseResponse(response : TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)

        val fenbefenRatingUsers = arrayListOf<FenbefenRatingUser>()

        // indicators is read on every response, whether or not requireMyScore asked for it.
        json.getJsonObject("indicators").also {
            myScore = it.getInteger("score")
            myPosition = it.getInteger("position")
        }


        json.getJsonArray("items").also { array ->
            var i = 0
            val imax = array.length()
            while (i < imax) {
                val item = array.getJsonObject(i)
                val jsonUser = item.getJsonObject("user")
                // Each item holds its rating data (position, score) at the top level and the
                // profile data under user. sex and country_id arrive as numeric ids and are mapped
                // to enums here.
                val newUser = FenbefenRatingUser(
                        jsonUser.getLong("id"),
                        jsonUser.getString("username"),
                        jsonUser.getInteger("age"),
                        Gender.fromId(jsonUser.getInteger("sex")),
                        Avatar(jsonUser.getString("avatar_url")),
                        jsonUser.getString("city"),
                        Country.fromId(jsonUser.getInteger("country_id")),
                        item.getInteger("position"),
                        item.getInteger("score")
                )
                fenbefenRatingUsers.add(newUser)
                ++i
            }
        }

        this.list = fenbefenRatingUsers

    }
}
