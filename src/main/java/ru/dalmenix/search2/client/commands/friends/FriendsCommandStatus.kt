package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.search2.client.api.TaborHttpResponse

/** The friends actions answer {"status": "<done>"}; any other status fails the request. */
internal object FriendsCommandStatus {
    fun check(response: TaborHttpResponse?, expected: String) {
        val status = SafeJsonObject(response!!.body).getString("status")
        if (!status.equals(expected, ignoreCase = true)) {
            throw IllegalStateException("Status is not $expected")
        }
    }
}
