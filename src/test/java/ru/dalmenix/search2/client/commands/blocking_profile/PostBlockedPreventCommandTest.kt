/*
 * Checks that PostBlockedPreventCommand puts into its request body only the chosen answers of the
 * first questions, as many as the count it is given. It also checks that the command reads the
 * status of the reply into isAnswersValid.
 */
package ru.dalmenix.search2.client.commands.blocking_profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.safejson.SafeJsonObject
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.structures.QuestionListData

@RunWith(RobolectricTestRunner::class)
class PostBlockedPreventCommandTest {

    @Test
    fun sendsTheChosenAnswersUpToTheCountAndReadsTheVerdict() {
        val list = QuestionListData()
        list.putQuestion(1, "q1"); list.putAnswer(1, 10, "a"); list.putAnswer(1, 11, "b")
        list.putQuestion(2, "q2"); list.putAnswer(2, 20, "c")
        list.putQuestion(3, "q3"); list.putAnswer(3, 30, "d")
        // Questions and answers are picked by position here, not by id, so the second answer of
        // question 1 is id 11.
        list.getQuestion(0).getAnswer(1).setSelected()
        list.getQuestion(1).getAnswer(0).setSelected()
        list.getQuestion(2).getAnswer(0).setSelected()

        val command = PostBlockedPreventCommand()
        // With a count of 2 only questions 1 and 2 are sent, so answer 30 of question 3 is left
        // out even though it is selected.
        command.setQuestionListData(list, 2)
        val answers = SafeJsonObject(command.makeRequest().body).getJsonArray("answers")
        assertEquals(2, answers.length())
        assertEquals(1L, answers.getJsonObject(0).getLong("question_id"))
        assertEquals(11L, answers.getJsonObject(0).getLong("answer_id"))
        assertEquals(20L, answers.getJsonObject(1).getLong("answer_id"))

        command.parseResponse(TaborHttpResponse(200, """{"status":"valid"}""".toByteArray()))
        assertTrue(command.isAnswersValid)
        command.parseResponse(TaborHttpResponse(200, """{"status":"invalid"}""".toByteArray()))
        assertFalse(command.isAnswersValid)
    }
}
