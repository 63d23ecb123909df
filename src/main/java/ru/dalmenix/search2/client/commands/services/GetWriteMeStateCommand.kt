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
 * The owner's "write me" paid service: whom it targets (country and age group) and how many of
 * the bought messages are left.
 *
 * GET /services/write_me → {"country_id":1,"age_group":2,"messages_remain":40,"messages_total":50,
 * "created_at":"…"}; country_id and created_at are null while the service was never bought, and
 * age_group is the AgeGroup's ordinal.
 */
class GetWriteMeStateCommand : TaborCommand {

    var country: Country? = null
        private set

    var ageGroup: AgeGroup = AgeGroup.G_UNKNOWN
        private set

    var messagesRemain = 0
        private set

    var messagesTotal = 0
        private set

    var createdAt: DateTime? = null
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/services/write_me"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        val typed = SafeJsonObjectExtended(json)
        country = if (json.isNull("country_id")) null else typed.country("country_id")
        ageGroup = typed.getAgeGroup("age_group")
        messagesRemain = json.getInteger("messages_remain")
        messagesTotal = json.getInteger("messages_total")
        createdAt = typed.dateTime("created_at")
    }
}
