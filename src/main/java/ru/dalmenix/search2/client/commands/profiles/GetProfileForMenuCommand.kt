package ru.dalmenix.search2.client.commands.profiles

import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.ProfileDao

/**
 * The owner's header as the side menu shows it (name, avatar, age, city, VIP, balance). The answer
 * is written into the stored profile here, so the menu only has to read the profile again.
 *
 * GET /users/{id}/menu →
 * {"profile":{"username","sex","age","city","country_id","avatar_url","vip","balance","online_status"}}
 */
class GetProfileForMenuCommand(private val userId: Long) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/users/$userId/menu"
        cacheEnabled = false
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body).getJsonObject("profile")
        val typed = SafeJsonObjectExtended(json)
        val profileDao: ProfileDao = ServiceLocator.getService(ProfileDao::class.java)
        val profile = profileDao.getProfile(userId)
        profile.profileInfo.apply {
            name = json.getString("username")
            gender = typed.gender("sex")
            age = json.getInteger("age")
            city = json.getString("city")
            country = typed.country("country_id")
            avatar = typed.avatar("avatar_url")
            vip = json.getBoolean("vip")
            balance = json.getInteger("balance")
            onlineStatus = typed.onlineStatus("online_status")
        }
        profileDao.updateProfile(profile)
    }
}
