package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.support.data.Section

/**
 * One support section by its id, as GetTicketByIdCommand reads one ticket: the reply is the typed
 * list GetSectionsCommand reads, and its first section is kept (null when it holds none).
 */
class GetSectionByIdCommand(
    private val id: Int
) : TaborCommand {
    var section: Section? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/sections/$id", "GET")
        request.setQueryParameter("require[sections]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        section = GetSectionsCommand.parseGetSection(response).firstOrNull()
    }
}
