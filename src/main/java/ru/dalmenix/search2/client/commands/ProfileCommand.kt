/*
 * Fetches one user's profile. The constructor's require flags decide both which
 * require[<block>]=true parameters makeRequest adds and which blocks parseResponse reads, so a
 * flag set to false leaves its fields at their defaults. parseResponse always reads the "profile"
 * header and the "relation" object, and reads the info, details, gifts, balance and phone blocks
 * only when their flags are true. All results land in public mutable fields that callers read
 * after parsing.
 */
package ru.dalmenix.search2.client.commands

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.Zodiac
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

/**
 * One user's profile. The header block ("profile") always comes; each flag asks the server for one
 * more block, as require[<block>]=true:
 * info (questionnaire, "profile_info"), gifts ("gifts": {"count", "items":[{"id","url"}]}),
 * balance ("balance"), details (change permissions, partner, registration date), and, for another
 * user, the relation blocks friend / ignored / partial_ignored / opposite_ignored / request_out /
 * sympathy_vote ("relation": {...}); phone ("phone") only for the owner.
 *
 * GET /users/{id}?require[...]=true[&force=true]
 */
class ProfileCommand(
    private val userId: Long,
    private val force: Boolean,
    private val requireInfo: Boolean,
    private val requireGifts: Boolean,
    private val requireBalance: Boolean,
    private val requireDetails: Boolean,
    private val requireFriend: Boolean,
    private val requireIgnored: Boolean,
    private val requirePartialIgnored: Boolean,
    private val requireOppositeIgnored: Boolean,
    private val requireRequestOut: Boolean,
    private val requireSympathyVote: Boolean,
    private val requirePhone: Boolean
) : TaborCommand {

    // "profile"
    var name: String = ""
    /**
     * Header fields are overwritten on every parse, since "profile" is read whatever the flags
     * are.
     */
    var age = 0
    var birthdate: LocalDate? = null
    var gender: Gender? = null
    var avatar: Avatar? = null
    var country: Country? = null
    var cityId = 0L
    var city: String = ""
    var vip = false
    /**
     * Stays Unknown until parsed, and also whenever the server's zodiac number lies outside the
     * Zodiac enum's positions.
     */
    var zodiac: Zodiac = Zodiac.Unknown
    var albumsCount = 0
    var photosCount = 0
    var confirmedPhotosCount = 0
    var status: String = ""
    var onlineStatus: OnlineStatus? = null
    var lastVisitTime: DateTime? = null
    var regDate: DateTime? = null
    var removedLong = false

    // "profile_info"
    var lookForGender: Gender? = null
    /**
     * Questionnaire fields keep the server's numeric codes as they came, and they stay 0 or empty
     * unless requireInfo was set.
     */
    var lookForAgeStart = 0
    var lookForAgeStop = 0
    var body = 0
    var height = 0
    var weight = 0
    var eyes = 0
    var appearance = 0
    /**
     * Multi-choice answers are replaced on each parse with info by new lists built by ints, not
     * added to.
     */
    var goals: MutableList<Int> = ArrayList()
    var partnerPri: MutableList<Int> = ArrayList()
    var family = 0
    var relations = 0
    var orientation = 0
    var child = 0
    var housing = 0
    var support = 0
    var finance = 0
    var transport = 0
    var education = 0
    var life: MutableList<Int> = ArrayList()
    var characterInfo: MutableList<Int> = ArrayList()
    var interests: MutableList<Int> = ArrayList()
    var smoking = 0
    var alcohol = 0
    var activity = 0
    var profession = 0
    var about: String = ""

    // details
    var partnerId = 0L
    /**
     * These are filled only when requireDetails was set.
     */
    var partnerName: String = ""
    var mayChangeBirthDate = false
    var mayChangeGender = false
    var mayChangeUserNameFree = false

    // "gifts"
    var giftsCount = 0
    /**
     * A val list that the gifts block clears before refilling, so parsing twice does not duplicate
     * gifts.
     */
    val giftDataList: MutableList<GiftData> = ArrayList()

    /**
     * balance is read only with requireBalance and phone only with requirePhone; both are
     * top-level values of the answer, not nested objects.
     */
    var balance = 0
    var phone: String = ""

    // "relation"
    var isFriend = false
    var isIgnored = false
    var isPartialIgnored = false
    var isOppositeIgnored = false
    var isRequestOutPresent = false
    var ableToSympathyVote = false

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/users/$userId"
        // Each call adds require[<block>]=true only for a true flag. For example, with requireInfo
        // and requirePhone true and the rest false, the query carries require[info]=true and
        // require[phone]=true.
        require(this, "info", requireInfo)
        require(this, "gifts", requireGifts)
        require(this, "balance", requireBalance)
        require(this, "details", requireDetails)
        require(this, "friend", requireFriend)
        require(this, "ignored", requireIgnored)
        require(this, "partial_ignored", requirePartialIgnored)
        require(this, "opposite_ignored", requireOppositeIgnored)
        require(this, "request_out", requireRequestOut)
        require(this, "sympathy_vote", requireSympathyVote)
        require(this, "phone", requirePhone)
        // force=true is added only when asked for and is not looked at again in parseResponse.
        if (force) {
            setQueryParameter("force", "true")
        }
    }

    /**
     * Called with three arguments, so it resolves to this method and not to the standard library's
     * require(Boolean).
     */
    private fun require(request: TaborHttpRequest, block: String, wanted: Boolean) {
        if (wanted) {
            request.setQueryParameter("require[$block]", "true")
        }
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException here, before any field changes.
        val json = SafeJsonObject(response!!.body)

        val profileJson = json.getJsonObject("profile")
        val profile = SafeJsonObjectExtended(profileJson)
        name = profileJson.getString("username")
        age = profileJson.getInteger("age")
        birthdate = profile.date("birthdate")
        gender = profile.gender("sex")
        avatar = profile.avatar("avatar_url")
        country = profile.country("country_id")
        cityId = profileJson.getLong("city_id")
        city = profileJson.getString("city")
        vip = profileJson.getBoolean("vip")
        // The number is an index into Zodiac.values(): 3 gives the fourth declared constant, while
        // -1 or a number past the last gives Unknown, so reordering the enum changes the mapping.
        zodiac = Zodiac.values().getOrElse(profileJson.getInteger("zodiac")) { Zodiac.Unknown }
        albumsCount = profileJson.getInteger("albums_count")
        photosCount = profileJson.getInteger("photos_count")
        confirmedPhotosCount = profileJson.getInteger("confirmed_photos_count")
        status = profileJson.getString("status")
        onlineStatus = profile.onlineStatus("online_status")
        lastVisitTime = profile.dateTime("last_visit_time")
        regDate = profile.dateTime("reg_date")
        removedLong = profileJson.getBoolean("removed_long")

        // Each optional block is read only under the flag that asked for it, so makeRequest and
        // this method must keep the same flags in step.
        if (requireInfo) {
            val infoJson = json.getJsonObject("profile_info")
            val info = SafeJsonObjectExtended(infoJson)
            lookForGender = info.gender("look_for_sex")
            lookForAgeStart = infoJson.getInteger("look_for_age_start")
            lookForAgeStop = infoJson.getInteger("look_for_age_stop")
            body = infoJson.getInteger("body")
            height = infoJson.getInteger("height")
            weight = infoJson.getInteger("weight")
            eyes = infoJson.getInteger("eyes")
            appearance = infoJson.getInteger("appearance")
            goals = ints(infoJson.getJsonArray("goals"))
            partnerPri = ints(infoJson.getJsonArray("partner_pri"))
            family = infoJson.getInteger("family")
            relations = infoJson.getInteger("relations")
            orientation = infoJson.getInteger("orientation")
            child = infoJson.getInteger("child")
            housing = infoJson.getInteger("housing")
            support = infoJson.getInteger("support")
            finance = infoJson.getInteger("finance")
            transport = infoJson.getInteger("transport")
            education = infoJson.getInteger("education")
            life = ints(infoJson.getJsonArray("life"))
            characterInfo = ints(infoJson.getJsonArray("character"))
            interests = ints(infoJson.getJsonArray("interests"))
            smoking = infoJson.getInteger("smoking")
            alcohol = infoJson.getInteger("alcohol")
            activity = infoJson.getInteger("activity")
            profession = infoJson.getInteger("profession")
            about = infoJson.getString("about")
        }

        // partner_id, partner_name and the three may_change flags all come from the "details"
        // object.
        if (requireDetails) {
            val details = json.getJsonObject("details")
            partnerId = details.getLong("partner_id")
            partnerName = details.getString("partner_name")
            mayChangeBirthDate = details.getBoolean("may_change_birthdate")
            mayChangeGender = details.getBoolean("may_change_sex")
            mayChangeUserNameFree = details.getBoolean("may_change_username_free")
        }

        // giftsCount comes from the server's "count", apart from how many items are listed. Each
        // GiftData takes its item's id and url, with this command's userId as its second argument.
        if (requireGifts) {
            val gifts = json.getJsonObject("gifts")
            giftsCount = gifts.getInteger("count")
            val items = gifts.getJsonArray("items")
            giftDataList.clear()
            for (i in 0 until items.length()) {
                val item = items.getJsonObject(i)
                giftDataList.add(GiftData(item.getLong("id"), userId, item.getString("url")))
            }
        }

        if (requireBalance) {
            balance = json.getInteger("balance")
        }
        if (requirePhone) {
            phone = json.getString("phone")
        }

        // The relation object is read in every case, whatever relation flags were set. Its six
        // booleans use the same names as the friend, ignored, partial_ignored, opposite_ignored,
        // request_out and sympathy_vote require blocks.
        val relation = json.getJsonObject("relation")
        isFriend = relation.getBoolean("friend")
        isIgnored = relation.getBoolean("ignored")
        isPartialIgnored = relation.getBoolean("partial_ignored")
        isOppositeIgnored = relation.getBoolean("opposite_ignored")
        isRequestOutPresent = relation.getBoolean("request_out")
        ableToSympathyVote = relation.getBoolean("sympathy_vote")
    }

    /**
     * Copies an integer array into a new list in order: [3, 7] gives [3, 7], and an empty array
     * gives an empty list, which replaces the previous list.
     */
    private fun ints(array: SafeJsonArray): MutableList<Int> =
        MutableList(array.length()) { array.getInteger(it) }
}
