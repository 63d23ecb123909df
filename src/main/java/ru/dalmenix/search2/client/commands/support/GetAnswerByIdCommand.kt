package ru.dalmenix.search2.client.commands.support

import http.TaborHttpRequestFactory
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.support.data.Answer

/**
 * One support answer by its id: the reply is the typed list GetAnswersCommand reads, and its
 * first answer is kept (null when it holds none).
 */
class GetAnswerByIdCommand(
    private val id: Int
) : TaborCommand {
    var answer: Answer? = null
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequestFactory.create("/support/answers/$id", "GET")
        request.setQueryParameter("require[answers]", "true")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The list command's parser reads the same reply; its request fields play no part here.
        val list = GetAnswersCommand(null, null, null, false, 1, 1)
        list.parseResponse(response)
        answer = list.answers.answers.firstOrNull()
    }
}
