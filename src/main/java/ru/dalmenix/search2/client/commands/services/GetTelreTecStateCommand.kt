package ru.dalmenix.search2.client.commands.services

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country

/**
 * The owner's fast sympathy paid service: whom it targets (country and age group), how many of
 * the bought likes are left, and the last purchase.
 *
 * GET /services/fast_sympathy → {"country_id":1,"age_group":2,"likes_remain":40,"likes_total":50,
 * "last_purchase_count":50,"last_purchase_date":"…"}; country_id and last_purchase_date are null
 * while the service was never bought, and age_group is the AgeGroup's ordinal.
 */
class GetTelreTecStateCommand : TaborCommand {

    var country: Country? = null
        private set

    var ageGroup: AgeGroup = AgeGroup.G_UNKNOWN
        private set

    var likesRemain = 0
        private set

    var likesTotal = 0
        private set

    var lastPurchaseCount = 0
        private set

    var lastPurchaseDate: DateTime? = null
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/fast_sympathy"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val typed = SafeJsonObjectExtended(json)
        country = if (json.isNull("country_id")) null else typed.country("country_id")
        ageGroup = typed.getAgeGroup("age_group")
        likesRemain = json.getInteger("likes_remain")
        likesTotal = json.getInteger("likes_total")
        lastPurchaseCount = json.getInteger("last_purchase_count")
        lastPurchaseDate = if (json.isNull("last_purchase_date")) null else typed.dateTime("last_purchase_date")
    }
}
