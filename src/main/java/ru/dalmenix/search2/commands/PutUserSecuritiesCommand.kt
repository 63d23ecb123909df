/*
 * Sends a PUT to /user_securities whose JSON body holds the three recovery flags and, when given,
 * the question answer. Any reply whose status is not "updated" is treated as a failure and throws.
 * The command keeps no state, so the caller learns of success only because parseResponse returns
 * normally.
 */
package ru.dalmenix.search2.commands

import app.ui.RequestBuilder
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.structures.securities.SecurityAnswer

/**
 * Saves the password recovery settings read by GetUserSecuritiesCommand, in the same shape: the
 * three flags under "security" and, when one is given, the chosen question with its answer under
 * "answer".
 */
class PutUserSecuritiesCommand(
    private val recoveryByPhone: Boolean,
    private val recoveryByEmail: Boolean,
    private val recoveryBySecurityQuestion: Boolean,
    private val answer: SecurityAnswer?,
) : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val security = SafeJsonObject()
        security.setBoolean("recovery_by_phone", recoveryByPhone)
        security.setBoolean("recovery_by_email", recoveryByEmail)
        // The question flag goes out under the key recovery_by_answer, which does not match the
        // property's name.
        security.setBoolean("recovery_by_answer", recoveryBySecurityQuestion)
        val params = SafeJsonObject()
        params.setObject("security", security)
        // Without an answer the body has no "answer" key at all, so only the flags are sent.
        if (answer != null) {
            val answerJson = SafeJsonObject()
            answerJson.setInteger("question_id", answer.questionId)
            answerJson.setString("text", answer.text)
            params.setObject("answer", answerJson)
        }
        val request = RequestBuilder.createRequestWithPath("PUT", "/user_securities")
        request.setBody(params.toBytes())
        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        // The status is compared ignoring case, so "Updated" also counts as success.
        val status = SafeJsonObject(response?.body).getString("status")
        if (!status.equals("updated", ignoreCase = true)) {
            // Any other status text ends the command with this exception instead of setting a
            // result field.
            throw RuntimeException("Reported status is not updated")
        }
    }
}
