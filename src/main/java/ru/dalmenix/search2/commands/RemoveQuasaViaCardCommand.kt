/*
 * Removes card {id} with a DELETE to /cloud_payments/cards/{id} that carries no body.
 * parseResponse returns normally only when the reply status equals deleted, ignoring case, and
 * otherwise throws RuntimeException.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

class RemoveQuasaViaCardCommand(private val id: Long) : TaborCommand {
    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.path = "/cloud_payments/cards/$id"
        request.method = "DELETE"
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val responseJson = SafeJsonObject(response.body)
        val status = responseJson.getString("status")
        if (!status.equals("deleted", true)) {
            throw RuntimeException("status is not deleted")
        }
    }
}
