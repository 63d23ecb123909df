package ru.dalmenix.search2.client.commands.profiles

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider

/**
 * The owner's place in the search results ([rate]), and whether that place is counted within the
 * owner's country. The answer is also written into the owner's stored profile, which the search
 * screens read afterwards.
 *
 * GET /users/search_position → {"rate":123,"rate_at_country":true}
 */
class GetProfileSearchPositionCommand : TaborCommand {

    var rate = 0
        private set

    var rateAtCountry = false
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/users/search_position"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        rate = json.getInteger("rate")
        rateAtCountry = json.getBoolean("rate_at_country")
        val provider: CurrentProfileProvider = ServiceLocator.getService(CurrentProfileProvider::class.java)
        val owner = provider.getCurrentProfile()
        if (owner.id != 0L) {
            owner.profileInfo.rate = rate
            owner.profileInfo.rateAtCountry = rateAtCountry
            provider.profilesDao.updateProfile(owner)
        }
    }
}
