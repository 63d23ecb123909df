/*
 * Posts an empty JSON object and only checks that the reply's status is removed. Nothing stored is
 * changed by this command.
 */
package ru.dalmenix.search2.client.commands.friends

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * Takes every user off the owner's ignore list.
 *
 * POST /friends/remove_all_ignores → {"status":"removed"}
 */
class PostRemoveAllIgnoresCommand : TaborCommand {

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/friends/remove_all_ignores"
        body = SafeJsonObject().toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // Throws on any other status, which is the only outcome besides success.
        FriendsCommandStatus.check(response, "removed")
    }
}
