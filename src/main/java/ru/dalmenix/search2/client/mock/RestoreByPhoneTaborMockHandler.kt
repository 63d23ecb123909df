/*
 * Fakes the server side of password restore by phone so the client can step through code delivery
 * without a backend. A scenario is keyed by phone plus year: the question request always starts a
 * fresh scenario and reports answer restore as disabled. Email restore is reported as disabled,
 * and the by-phone GET lists three delivery methods with a 10-second wait. Each POST hands out the
 * next delivery method, and PUT polls for the receive-call request fail three times before
 * reporting expiry. Every branch except the GET, the unconfigured PUT case and unrelated commands
 * ends in a failure callback.
 */
package ru.dalmenix.search2.client.mock

import android.util.Log
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordQuestionCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByPhoneCommand
import ru.dalmenix.search2.data.enums.RegMethod

/**
 * Request id handed out with the first code request; a PUT whose code equals this id is treated as
 * a receive-call status poll.
 */
private const val MOCK_RECEIVE_CALL_REQUEST_ID = "mock_restore_receive_call_request"

private const val MOCK_WAIT_TIMEOUT_SEC = 10

private const val MOCK_RECEIVE_CALL_PHONE = "79991234567"

class RestoreByPhoneTaborMockHandler : CoreTaborClient.MockHandler {

    private var currentPhone: String? = null

    /**
     * Year is part of the scenario key together with the phone, so the same phone with a different
     * year starts over.
     */
    private var currentYear: Int? = null

    /**
     * Code requests answered in this scenario: 0 gives ReceiveCall, 1 gives Miss, 2 gives Voice,
     * and 3 or more fail with error 108.
     */
    private var requestByPhoneCount = 0

    private var currentReceiveCallRequestId = ""

    private var currentReceiveCallPhone = ""

    /**
     * Polls seen since the request id was issued; the first three report "not called" and the
     * fourth onward report expiry.
     */
    private var receiveCallPollCount = 0

    override fun handle(sender: Any, taborCommand: TaborCommand, callback: CoreTaborClient.Callback): Boolean {
        Log.d("TaborMockHandler", taborCommand::class.java.simpleName)

        return when (taborCommand) {
            is GetRestorePasswordQuestionCommand -> {
                // Unlike the other restore commands, this one resets even for the same phone and
                // year, so reopening restore starts again from ReceiveCall.
                resetRestoreScenario(taborCommand.phone, taborCommand.year)
                failure(callback, TaborError.makeErrorWithString(TaborError.ERROR_ANSWER_RESTORE_DISABLED, "Mock: restore by answer is disabled"))
            }

            is GetRestorePasswordEmailCommand -> {
                // Keeps the current scenario when phone and year match, so the email step does not
                // rewind the code request counter.
                ensureRestoreScenario(taborCommand.phone, taborCommand.year)
                failure(callback, TaborError.makeErrorWithString(TaborError.ERROR_EMAIL_RESTORE_DISABLED, "Mock: restore by email is disabled"))
            }

            is GetRestorePasswordByPhoneCommand -> {
                ensureRestoreScenario(taborCommand.phone, taborCommand.year)
                success(callback) {
                    taborCommand.availableRegMethods.apply {
                        clear()
                        add(RegMethod.ReceiveCall)
                        add(RegMethod.Miss)
                        add(RegMethod.Voice)
                    }
                    taborCommand.waitTimeoutSec = MOCK_WAIT_TIMEOUT_SEC
                }
            }

            is PostRestorePasswordByPhoneCommand -> {
                // A different phone or year resets the counter first, so that request gets
                // ReceiveCall.
                ensureRestoreScenario(taborCommand.phone, taborCommand.year)
                // Each repeated code request switches to the next delivery method
                when (requestByPhoneCount) {
                    0 -> {
                        currentReceiveCallRequestId = MOCK_RECEIVE_CALL_REQUEST_ID
                        currentReceiveCallPhone = MOCK_RECEIVE_CALL_PHONE
                        // The poll count is cleared here, so a new receive-call request starts
                        // with three more "still waiting" answers.
                        receiveCallPollCount = 0
                        requestByPhoneCount++
                        successAfterResponseSent(callback) {
                            taborCommand.regMethod = RegMethod.ReceiveCall
                            taborCommand.receiveCallRequestId = MOCK_RECEIVE_CALL_REQUEST_ID
                            taborCommand.receiveCallPhone = MOCK_RECEIVE_CALL_PHONE
                        }
                    }
                    1 -> {
                        requestByPhoneCount++
                        successAfterResponseSent(callback) {
                            taborCommand.regMethod = RegMethod.Miss
                            taborCommand.receiveCallRequestId = ""
                            taborCommand.receiveCallPhone = ""
                        }
                    }
                    2 -> {
                        requestByPhoneCount++
                        successAfterResponseSent(callback) {
                            taborCommand.regMethod = RegMethod.Voice
                            taborCommand.receiveCallRequestId = ""
                            taborCommand.receiveCallPhone = ""
                        }
                    }
                    else -> failure(
                        callback,
                        TaborError.makeErrorWithString(108, "Вы исчерпали все попытки запроса кода.")
                    )
                }
            }

            is PutRestorePasswordByPhoneCommand -> {
                when {
                    taborCommand.isReceiveCallPolling() -> {
                        // Worked example: PUT polls 1, 2 and 3 give
                        // `CALL_ERROR_RECEIVE_CALL_NOT_CALLED`, and poll 4 and later give
                        // `CALL_ERROR_RECEIVE_CALL_EXPIRED`.
                        receiveCallPollCount++
                        if (receiveCallPollCount <= 3) {
                            failure(
                                callback,
                                TaborError.makeErrorWithString(TaborError.CALL_ERROR_RECEIVE_CALL_NOT_CALLED, "Mock: receive call is still waiting")
                            )
                        } else {
                            failure(
                                callback,
                                TaborError.makeErrorWithString(TaborError.CALL_ERROR_RECEIVE_CALL_EXPIRED, "Mock: receive call expired")
                            )
                        }
                    }

                    // A non-poll PUT for the current phone and year always fails. For any other
                    // phone or year, the branch returns false without touching the callback.
                    isRestorePhoneCommand(taborCommand.phone, taborCommand.year) -> {
                        failure(
                            callback,
                            TaborError.makeErrorWithString("Mock restore code confirmation is not configured")
                        )
                    }

                    else -> false
                }
            }

            else -> false
        }
    }

    private fun ensureRestoreScenario(phone: String, year: Int) {
        // State is kept only when both phone and year match the current scenario; any mismatch
        // clears all counters and the request id.
        if (!isRestorePhoneCommand(phone, year)) {
            resetRestoreScenario(phone, year)
        }
    }

    private fun isRestorePhoneCommand(phone: String, year: Int): Boolean {
        return currentPhone == phone && currentYear == year
    }

    private fun resetRestoreScenario(phone: String, year: Int) {
        currentPhone = phone
        currentYear = year
        requestByPhoneCount = 0
        currentReceiveCallRequestId = ""
        currentReceiveCallPhone = ""
        receiveCallPollCount = 0
    }

    private fun PutRestorePasswordByPhoneCommand.isReceiveCallPolling(): Boolean {
        // All four conditions must hold: same scenario, ReceiveCall method, no password yet, and
        // the code equal to the issued request id. A PUT that carries a password is never counted
        // as a poll.
        return isRestorePhoneCommand(phone, year) &&
            regMethod == RegMethod.ReceiveCall &&
            password == null &&
            code == currentReceiveCallRequestId
    }

    private fun success(callback: CoreTaborClient.Callback, block: () -> Unit): Boolean {
        // The block runs before `onSuccess` so the command's result fields are already filled when
        // the callback reads them.
        block()
        callback.onSuccess()
        return true
    }

    private fun successAfterResponseSent(callback: CoreTaborClient.Callback, block: () -> Unit): Boolean {
        // Performs the same steps as `success`: the block fills the command, then `onSuccess`
        // fires and true is returned.
        block()
        callback.onSuccess()
        return true
    }

    private fun failure(callback: CoreTaborClient.Callback, error: TaborError): Boolean {
        // Still returns true, because reporting an error through the callback counts as handling
        // the command.
        callback.onFailure(error)
        return true
    }
}
