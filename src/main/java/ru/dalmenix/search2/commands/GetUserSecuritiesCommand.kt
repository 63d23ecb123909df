/*
 * Fetches what the account offers for password recovery and packs it into one UserSecurities
 * value. makeRequest asks for /user_securities with no parameters. parseResponse reads the
 * recovery flags, the list of available questions and the user's own question and answer, then
 * assigns data.
 */
package ru.dalmenix.search2.commands

import java.util.ArrayList

import org.quanotro.utils.safejson.SafeJsonObject

import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.securities.SecurityAnswer
import ru.dalmenix.structures.securities.UserSecurities

/**
 * Команда для получения данных необходимых для безопасного восстановления пароля
 */
class GetUserSecuritiesCommand : TaborCommand {

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if read before
     * parseResponse has run.
     */
    lateinit var data: UserSecurities
        private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/user_securities")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response?.body)
        val security = json.getJsonObject("security")
        val answerJson = json.getJsonObject("answer")
        val questionsJson = json.getJsonArray("questions")
        val questions = ArrayList<SecurityAnswer>()
        for (i in 0 until questionsJson.length()) {
            val item = questionsJson.getJsonObject(i)
            questions.add(SecurityAnswer(item.getInteger("id"), item.getString("text")))
        }
        data = UserSecurities(
        recoveryByPhone = security.getBoolean("recovery_by_phone"),
        recoveryByEmail = security.getBoolean("recovery_by_email"),
        recoveryBySecurityQuestion = security.getBoolean("recovery_by_answer"),
        emailPresent = json.getBoolean("email_present"),
        questions = questions,
        userQuestion =  SecurityAnswer(answerJson.getInteger("question_id"), answerJson.getString("text")))
    }
}
