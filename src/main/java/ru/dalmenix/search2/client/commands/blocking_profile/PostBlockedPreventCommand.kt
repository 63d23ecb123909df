package ru.dalmenix.search2.client.commands.blocking_profile

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.QuestionListData

/**
 * Sends the answers chosen for the first [setQuestionListData] questions of the unblocking test;
 * the answer tells whether all of them are right.
 *
 * POST /blocked_prevent {"answers":[{"question_id":1,"answer_id":10}]} → {"status":"valid"}
 */
class PostBlockedPreventCommand : TaborCommand {

    private var questionListData = QuestionListData()
    private var questionsCount = 0

    var isAnswersValid = false
        private set

    /** The questions from the first up to [questionsCount] are sent, each with its selected answer. */
    fun setQuestionListData(questionListData: QuestionListData, questionsCount: Int) {
        this.questionListData = questionListData
        this.questionsCount = questionsCount
    }

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_POST
        path = "/blocked_prevent"
        val answers = SafeJsonArray()
        for (i in 0 until minOf(questionsCount, questionListData.questionCount)) {
            val question = questionListData.getQuestion(i)
            // A question with no selected answer is sent without one, so the server counts it wrong.
            val answer = SafeJsonObject()
            answer.setLong("question_id", question.id)
            question.selectedAnswer?.let { answer.setLong("answer_id", it.id) }
            answers.addObject(answer)
        }
        body = SafeJsonObject().also { it.setObject("answers", answers) }.toBytes()
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        isAnswersValid = "valid".equals(json.getString("status"), ignoreCase = true)
    }
}
