/*
 * Reads the questions array into a QuestionListData that callers take from questionListData after
 * parseResponse. Answers are attached by their question's id, so each answer lands under the
 * question that listed it, and the server's order is kept.
 */
package ru.dalmenix.search2.client.commands.blocking_profile

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.QuestionListData

/**
 * Fetches the test that a blocked profile passes to be unblocked: the questions in the server's
 * order, each with its answers.
 *
 * GET /blocked_prevent → {"questions":[{"id":1,"text":"…","answers":[{"id":10,"text":"…"}]}]}
 */
class GetBlockedPreventCommand : TaborCommand {

    var questionListData = QuestionListData()
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/blocked_prevent"
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        // The list is filled as a fresh object and assigned only at the end, so an exception
        // part-way through leaves the previous questionListData in place instead of a half-filled
        // one.
        val list = QuestionListData()
        val questions = json.getJsonArray("questions")
        for (i in 0 until questions.length()) {
            val question = questions.getJsonObject(i)
            val questionId = question.getLong("id")
            // The question is put before its answers, which are keyed by the same questionId.
            list.putQuestion(questionId, question.getString("text"))
            val answers = question.getJsonArray("answers")
            for (j in 0 until answers.length()) {
                val answer = answers.getJsonObject(j)
                list.putAnswer(questionId, answer.getLong("id"), answer.getString("text"))
            }
        }
        questionListData = list
    }
}
