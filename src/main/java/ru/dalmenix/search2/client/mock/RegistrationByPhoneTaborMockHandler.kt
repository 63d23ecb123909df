/*
 * Fakes the server side of phone registration so the client can step through the code-delivery
 * flow without a backend. The handler keeps one scenario per phone: `UserActivationCommand` gets a
 * fixed phone format, three delivery methods and a 10-second wait. Each
 * `UserPhoneActivationCommand` for that phone hands out the next delivery method, and
 * `UserCodeActivationCommand` polls for the receive-call request fail three times before reporting
 * expiry. Scenario state lives in the handler's fields and is reset whenever a different phone
 * arrives or the stored registration stage is not the confirmation-code stage.
 */
package ru.dalmenix.search2.client.mock

import android.util.Log
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.client.commands.UserCodeActivationCommand
import ru.dalmenix.search2.client.commands.UserPhoneActivationCommand
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.RegMethod
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Request id returned with the first code request; code activation requests whose path starts with
 * "/user_activation/" plus this id are treated as receive-call status polls.
 */
private const val MOCK_RECEIVE_CALL_REQUEST_ID = "mock_registration_receive_call_request"

private const val MOCK_WAIT_TIMEOUT_SEC = 10

private const val MOCK_RECEIVE_CALL_PHONE = "79991234567"

class RegistrationByPhoneTaborMockHandler : CoreTaborClient.MockHandler {

    /**
     * Phone of the scenario in progress. It stays null until a phone activation request carries a
     * readable phone, and while null, non-poll code activations are left unhandled.
     */
    private var currentPhone: String? = null

    /**
     * Code requests answered in this scenario: 0 gives ReceiveCall, 1 gives Miss, 2 gives Voice,
     * and 3 or more fail with error 103.
     */
    private var requestByPhoneCount = 0

    /**
     * Stays empty until the first code request of a scenario, so no path counts as a poll before
     * then.
     */
    private var currentReceiveCallRequestId = ""

    private var currentReceiveCallPhone = ""

    /**
     * Polls seen since the request id was issued; the first three report "not called" and the
     * fourth onward report expiry.
     */
    private var receiveCallPollCount = 0

    override fun handle(sender: Any, taborCommand: TaborCommand, callback: CoreTaborClient.Callback): Boolean {
        // Logs every command passing through, including the ones this handler declines.
        Log.d("TaborMockHandler", taborCommand::class.java.simpleName)

        return when (taborCommand) {
            is UserActivationCommand -> {
                success(callback) {
                    taborCommand.phoneFormatData.apply {
                        countryCode = 7
                        phoneExample = "+79000000000"
                        phoneRules = arrayOf(
                            PhoneFormatData.PhoneRules("9", 7, 11, 11)
                        )
                    }
                    taborCommand.availableRegMethods.apply {
                        clear()
                        add(RegMethod.ReceiveCall)
                        add(RegMethod.Miss)
                        add(RegMethod.Voice)
                    }
                    taborCommand.waitTimeoutSec = MOCK_WAIT_TIMEOUT_SEC
                }
            }

            is UserPhoneActivationCommand -> {
                // If no phone can be read, the scenario is neither reset nor switched, so the
                // counter continues from its current value.
                val phone = extractPhone(taborCommand)
                if (phone != null) {
                    ensureRegistrationScenario(phone)
                }
                // Each repeated code request switches to the next delivery method
                when (requestByPhoneCount) {
                    // The poll count is cleared here, so a new receive-call request starts with
                    // three more "still waiting" answers.
                    0 -> {
                        currentReceiveCallRequestId = MOCK_RECEIVE_CALL_REQUEST_ID
                        currentReceiveCallPhone = MOCK_RECEIVE_CALL_PHONE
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
                        TaborError.makeErrorWithString(103, "Mock: code request attempts are exhausted")
                    )
                }
            }

            is UserCodeActivationCommand -> {
                // The built request's URL path is what separates a receive-call poll from an
                // ordinary code confirmation.
                val requestPath = taborCommand.makeRequest().getUrlWithPath("")
                when {
                    isReceiveCallPolling(requestPath) -> {
                        // Worked example: polls 1, 2 and 3 give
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

                    // A code confirmation that is not a poll always fails once a scenario exists.
                    // With no scenario, the branch returns false without touching the callback.
                    currentPhone != null -> {
                        failure(
                            callback,
                            TaborError.makeErrorWithString(105, "Mock: registration code confirmation is not configured")
                        )
                    }

                    else -> false
                }
            }

            else -> false
        }
    }

    private fun ensureRegistrationScenario(phone: String) {
        // The state is kept only when the same phone repeats and the app is still at the
        // confirmation-code stage. Otherwise a fresh scenario starts, so returning to an earlier
        // stage restarts from ReceiveCall.
        if (!isRegistrationPhone(phone) || !isRegistrationCodeStage()) {
            resetRegistrationScenario(phone)
        }
    }

    private fun isRegistrationPhone(phone: String): Boolean {
        return currentPhone == phone
    }

    private fun resetRegistrationScenario(phone: String) {
        currentPhone = phone
        requestByPhoneCount = 0
        currentReceiveCallRequestId = ""
        currentReceiveCallPhone = ""
        receiveCallPollCount = 0
    }

    private fun isReceiveCallPolling(requestPath: String): Boolean {
        // The empty check matters because every path would start with "/user_activation/" when the
        // id is empty.
        return currentReceiveCallRequestId.isNotEmpty() && requestPath.startsWith("/user_activation/$currentReceiveCallRequestId")
    }

    private fun isRegistrationCodeStage(): Boolean {
        // Missing stage data compares unequal, so it also forces a reset.
        return sharedDataService().loadData(RegistrationStageData::class.java)?.registrationStage == RegistrationStageData.STAGE_CONFIRMATION_CODE
    }

    // Reads the phone number from the JSON request body
    private fun extractPhone(command: UserPhoneActivationCommand): String? {
        // Returns null when there is no body, when decoding fails or when the regex finds no
        // match. For example, {"phone_number":"79001112233"} yields "79001112233".
        val body = command.makeRequest().body ?: return null
        return runCatching { String(body, Charsets.UTF_8) }
            .getOrNull()
            ?.let { json ->
                PHONE_REGEX.find(json)?.groupValues?.getOrNull(1)
            }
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

    private fun sharedDataService(): SharedDataService {
        return ServiceLocator.getService(SharedDataService::class.java)
    }

    private companion object {
        /**
         * Matches only compact JSON with no whitespace around the colon, and captures the value up
         * to the next quote.
         */
        private val PHONE_REGEX: Regex = Regex("\"phone_number\":\"([^\"]+)\"")
    }
}
