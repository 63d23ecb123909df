/*
 * Deletes a user gift by id and records success in status instead of throwing. Callers read status
 * only after parseResponse has run.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class DeleteUserGiftCommand(private val giftId: Long) : TaborCommand {
    /**
     * Stays false until parseResponse finds a deleted reply, so reading it earlier or after a
     * failed parse gives false.
     */
    var status = false
        private set

    override fun makeRequest() = TaborHttpRequest().apply {
        method = "DELETE"
        path = "/user_gifts/$giftId"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // A null response throws NullPointerException here, before status is touched.
        val responseStr = response!!.body
        val sj = SafeJsonObject(responseStr)
        status = sj.getString("status").equals("deleted", ignoreCase = true)
    }
}
