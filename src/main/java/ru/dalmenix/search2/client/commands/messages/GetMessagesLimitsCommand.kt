/*
 * Fetches message-sending limits for the profileId, sent uncached as user_id to /messages/limits,
 * and exposes them as a set queried through hasLimit, plus numeric maxima and VIP filter settings.
 * parseResponse walks the response array: "limit" elements go to parseLimit and "user_vip"
 * elements go to parseVip, and both write straight into the command's fields. Until parseResponse
 * has run, the maxima are 0, vipParams holds defaults and hasLimit is false for every value.
 */
package ru.dalmenix.search2.client.commands.messages

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import java.util.Locale

class GetMessagesLimitsCommand(private val profileId: Long) : TaborCommand {

    /**
     * Each of the three maxima is set only when its matching status is parsed, so otherwise it
     * stays 0 or keeps the number from an earlier parse.
     */
    var maxLimitWithPhoto: Int = 0
        get() = field
        private set
    var maxLimitWithVip: Int = 0
        get() = field
        private set
    var maxLimitWithoutPhoto: Int = 0
        get() = field
        private set
    private val limits = HashSet<Limit>()
    /**
     * Replaced by a fresh VipParams for each user_vip element, so the last such element in the
     * array wins.
     */
    private var mVipParams = VipParams()
    val vipParams: VipParams
        get() = mVipParams


    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/messages/limits"
        request.cacheEnabled = false
        request.setQueryParameter("user_id", profileId.toString())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseArray = SafeJsonArray(response.body)
        // Clearing must come first because parseLimit and parseVip add to this field directly
        // while getLimitsSet walks the array.
        limits.clear()
        val limits = getLimitsSet(responseArray)
        this.limits.addAll(limits)
    }

    /**
     * True only if the last parse recorded this limit; parsing never adds NoLimits, so
     * hasLimit(NoLimits) is always false.
     */
    fun hasLimit(limit: Limit): Boolean {
        return limits.contains(limit)
    }

    private fun getLimitsSet(array: SafeJsonArray): Collection<Limit> {
        val limits = HashSet<Limit>()
        val length = array.length()
        for (i in 0 until length) {
            val limitObject = array.getJsonObject(i)
            val type = limitObject.getString("type")
            // Types are compared ignoring case; elements of any other type are skipped.
            if (type.equals("limit", true)) {
                val data = limitObject.getJsonObject("data")
                parseLimit(data)
            } else if (type.equals("user_vip", true)) {
                val vipData = limitObject.getJsonObject("data")
                parseVip(vipData)
            }
        }
        return limits
    }

    private fun parseLimit(data: SafeJsonObject) {
        val status = data.getString("status")
            .lowercase(Locale.getDefault())
        if (status.contains("without_photo_limit", false)) {
            limits.add(Limit.WithoutPhotoLimit)
            maxLimitWithoutPhoto = data.getInteger("max_limit_without_photo")
        } else if (status.contains("with_photo_limit", false)) {
            limits.add(Limit.WithPhotoLimit)
            maxLimitWithPhoto = data.getInteger("max_limit_with_photo")
        } else if (status.contains("user_limit", false)) {
            limits.add(Limit.UserLimited)
        } else if (status.contains("with_vip_limit", false)) {
            limits.add(Limit.WithVipLimit)
            maxLimitWithVip = data.getInteger("max_limit_with_vip")
        } else if (status.contains("vip_limit", false)) {
            limits.add(Limit.VipLimited)
        } else if (status.contains("blank_photo_limit", false)) {
            limits.add(Limit.BlankPhotoLimit)
        } else if (status.contains("man_limit", false)) {
            limits.add(Limit.MaleLimit)
        } else if (status.contains("sympathy_limit", false)) {
            limits.add(Limit.SympathyLimit)
        } else if (status.contains("violator_limit", false)) {
            limits.add(Limit.ViolatorLimit)
        }
    }

    private fun parseVip(data: SafeJsonObject) {
        val extSudsonObject = SafeJsonObjectExtended(data)
        mVipParams = VipParams()
        mVipParams.country = extSudsonObject.country("country_id")
        mVipParams.fromAge = data.getInteger("from_age")
        mVipParams.toAge = data.getInteger("to_age")
        mVipParams.photos = data.getBoolean("photos")
        mVipParams.sex = extSudsonObject.gender("sex")

        // Any user_vip element also records VipLimited, even when no limit element reported it.
        limits.add(Limit.VipLimited)
    }

    /**
     * Holds defaults of Unknown, 0 and false until a user_vip element is parsed.
     */
    inner class VipParams {

        var country: Country = Country.Unknown
        var sex: Gender = Gender.Unknown
        var fromAge = 0
        var toAge = 0
        var photos = false

    }

    /** Вcе доступные типы лимита на отправку сообщений */
    enum class Limit {
        NoLimits,
        WithoutPhotoLimit,
        WithPhotoLimit,
        UserLimited,
        /** Достигнут лимит сообщений для не VIP  */
        VipLimited,
        /** Лимит для пользователей без фото  */
        BlankPhotoLimit,
        /** Лимит для мужчин  */
        MaleLimit,
        /** Лимит на сообщения симпатиям  */
        SympathyLimit,
        /** Лимит сообщений для vip пользователей  */
        WithVipLimit,
        ViolatorLimit
    }
}
