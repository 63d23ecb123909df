/*
 * Runs a password-restore flow as a state machine kept in a persisted StateContext. The user
 * enters an email, or a phone and year, may answer a question, gets a code by email, SMS, voice,
 * missed call or a call they place, confirms it and sets a new password, and the app then signs
 * in. Every server call goes through request or requestAsync, which toggle progressLive and hand
 * back a TaborError or null. Each successful step replaces stateContext with a copy, publishes it
 * and saves it, so a recreated view model picks up the same step. Some error codes (103, 106, 108,
 * 113, 114) pick fallbacks instead of being reported.
 */
package ru.dalmenix.search2.activities.restorepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.joda.time.DateTime
import app.links.LiveEvent
import connectivity.ConnectivityViewModel
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordQuestionCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByEmailCommand
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByEmailCommand
import ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByPhoneCommand
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The input screen switches its fields and buttons off while there is no connection, so the view
 * model tracks the network state.
 */
class RestorePasswordViewModel : ConnectivityViewModel() {
    /**
     * Immutable snapshot of the flow; every step replaces the whole object via copy, so fields not
     * named in a copy keep their earlier values. restoreTime is the millisecond time of the last
     * successful code request, and regRequestId doubles as the code when a receive-call restore is
     * confirmed.
     */
    data class StateContext(
            val state: State = State.Input,
            val useEmail: Boolean? = null,
            val email: String? = null,
            val restoreTime: Long? = null,
            val phone: String? = null,
            val year: Int? = null,
            val question: String? = null,
            val answer: String? = null,
            val code: String? = null,
            val regMethod: RegMethod? = null,
            val regRequestId: String = "",
            val regCallPhone: String = "",
            val regCallExpired: Boolean = false
    ) {
        /**
         * Gates the background polling: true only after a phone-path code request chose
         * ReceiveCall, returned a non-empty request id, and no expiry has been recorded yet.
         */
        val canRestoreByReceiveCall: Boolean get() = state == State.Code && regMethod == RegMethod.ReceiveCall && regRequestId.isNotEmpty() && !regCallExpired
        /**
         * Only checks that phone and year are known; all four requestCodeBy* methods use it as
         * their guard, whatever the delivery method.
         */
        val canSendSms: Boolean get() = phone != null && year != null
        /**
         * Seconds left of a three-minute (180,000 ms) window from restoreTime, e.g. restoreTime
         * 1,000,000 and now 1,090,000 gives (1,180,000 − 1,090,000) / 1000 = 90; it goes negative
         * after the window and throws if restoreTime is null.
         */
        val waitSec: Int get() = (((restoreTime!! + 3 * 60 * 1000) - DateTime.now().millis) / 1000).toInt()
    }

    private val sharedDateService by ServiceDelegate(SharedDataService::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val locationRepo by ServiceDelegate(LocationRepository::class.java)

    /**
     * The default country flow is collected in the view model's coroutine context, so collection
     * cannot outlive the view model.
     */
    val countryLiveData: LiveData<Country> = locationRepo.defaultCountryFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * True while a request is in flight; every callback path sets it back to false.
     */
    val progressLive = MutableLiveData<Boolean>()
    /**
     * Despite the name this is plain MutableLiveData, so it keeps the last context and replays it
     * to a newly attached observer.
     */
    val stateContextLiveEvent = MutableLiveData<StateContext>()
    /**
     * Fired after the sign-in attempt whatever its outcome.
     */
    val finishLiveEvent = LiveEvent<Void>()
    /**
     * Fired only when requestCodeByMiss or requestCodeBySms gets error 108.
     */
    val limitCodeRequestsEvent = LiveEvent<Void>()

    /**
     * Posted only by restoreByEmail.
     */
    val restoreByEmailErrorLive = LiveEvent<TaborError>()
    /**
     * Posted by both restoreByPhone overloads and by all four requestCodeBy* methods.
     */
    val restoreByPhoneErrorLive = LiveEvent<TaborError>()
    /**
     * Posted by restoreByAnswer at any of its steps.
     */
    val restoreByAnswerErrorLive = LiveEvent<TaborError>()
    /**
     * Posted by restoreByCode, and by restoreByRequestId for errors other than 113 and 114.
     */
    val restoreByCodeErrorLive = LiveEvent<TaborError>()
    /**
     * Posted by sendNewPassword when setting the new password fails.
     */
    val restorePasswordErrorLive = LiveEvent<TaborError>()
    /**
     * Fired after each successful code request, and also when restoreByPhone moves to the Question
     * step.
     */
    val requestCodeEvent = LiveEvent<Void>()

    /**
     * Loaded from shared storage at construction so an unfinished flow resumes; it must stay above
     * the init block, which reads it as soon as it runs.
     */
    var stateContext = fetchStateContext()

    init {
        // Publishes the restored context at once so the screen shows the saved step.
        stateContextLiveEvent.value = stateContext
        // Periodically check whether a pending receive-call restore has been confirmed
        viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled on clear; the first check happens
            // only after five seconds.
            while (isActive) {
                delay(5 * 1000)
                if (stateContext.canRestoreByReceiveCall) {
                    restoreByRequestId()
                }
            }
        }
    }

    /**
     * Removes only the saved copy; the in-memory stateContext keeps its values.
     */
    private fun clearStateContext() {
        sharedDateService.clearData(StateContext::class.java)
    }

    /**
     * With nothing saved the flow starts from a default context in State.Input.
     */
    private fun fetchStateContext(): StateContext {
        return sharedDateService.loadData(StateContext::class.java) ?: StateContext()
    }

    /**
     * Signs in with the new password, using the email as login when useEmail is true and the phone
     * otherwise; useEmail must already be set or the !! throws. All three outcomes clear the saved
     * context and fire finishLiveEvent, so the flow ends even if sign-in fails or is cancelled.
     */
    private fun login(password: String) {
        val email = if (stateContext.useEmail!!) stateContext.email else stateContext.phone
        authRepo.signIn(email!!, password, true, null, object : AuthorizationRepository.SignInCallback {
            override fun onCancel() {
                clearStateContext()
                finishLiveEvent.call()
            }

            override fun onError(error: Exception) {
                clearStateContext()
                finishLiveEvent.call()
            }

            override fun onSuccess() {
                clearStateContext()
                finishLiveEvent.call()
            }
        })
    }

    /**
     * Callback-style wrapper used by most steps; onResult gets null on success or the error on
     * failure, and on cancel it is never called, so the caller's chain just stops with the spinner
     * hidden.
     */
    fun request(cmd: TaborCommand, onResult: (TaborError?) -> Unit) {
        progressLive.value = true
        coreTaborClient.request(this, cmd, object : CoreTaborClient.BaseCallback() {
            override fun onCancel() {
                progressLive.value = false
            }

            override fun onFailure(error: TaborError) {
                progressLive.value = false
                onResult(error)
            }

            override fun onSuccess() {
                progressLive.value = false
                onResult(null)
            }
        })
    }

    /**
     * Suspending form of request; it sets progressLive.value directly, so it must run on the main
     * thread, which viewModelScope provides. Passing withProgress false keeps the spinner hidden
     * during background polling, and a cancelled request cancels the calling coroutine instead of
     * returning.
     */
    private suspend fun requestAsync(cmd: TaborCommand, withProgress: Boolean = true): TaborError? {
        return suspendCancellableCoroutine { cont ->
            progressLive.value = withProgress
            coreTaborClient.request(this, cmd, object : CoreTaborClient.BaseCallback() {
                override fun onCancel() {
                    progressLive.value = false
                    cont.cancel()
                }

                override fun onFailure(error: TaborError) {
                    progressLive.value = false
                    cont.resume(error)
                }

                override fun onSuccess() {
                    progressLive.value = false
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * Drops only the persisted context, so the next view model starts at Input.
     */
    fun cancel() {
        clearStateContext()
    }

    /**
     * Gives one immediate confirmation check on returning to the screen instead of waiting up to
     * five seconds for the polling loop.
     */
    fun onResume() {
        viewModelScope.launch {
            if (stateContext.canRestoreByReceiveCall) {
                restoreByRequestId()
            }
        }
    }

    /**
     * Re-requests a code by voice for the stored phone, year and answer. Only the delivery fields
     * change, so state stays where it was. Unlike the miss and SMS variants, error 108 is reported
     * as an ordinary error here.
     */
    fun requestCodeByCall() {
        if (!stateContext.canSendSms) return
        val cmd = PostRestorePasswordByPhoneCommand(
                stateContext.phone!!,
                stateContext.year!!,
                stateContext.answer,
                setOf(RegMethod.Voice)
        )
        request(cmd) {
            if (it == null) {
                // Resetting restoreTime restarts the waitSec countdown, useEmail false sends later
                // code and password steps through the phone commands, and regCallExpired false
                // re-enables polling if the server chose ReceiveCall.
                stateContext = stateContext.copy(
                        useEmail = false,
                        restoreTime = DateTime.now().millis,
                        regMethod = cmd.regMethod,
                        regRequestId = cmd.receiveCallRequestId,
                        regCallPhone = cmd.receiveCallPhone,
                        regCallExpired = false
                )
                stateContextLiveEvent.value = stateContext
                requestCodeEvent.call()
                storeStateContext()
            } else {
                restoreByPhoneErrorLive.value = it
            }
        }
    }

    /**
     * Same as requestCodeByCall with the Miss method, except that error 108 fires
     * limitCodeRequestsEvent instead of an error event.
     */
    fun requestCodeByMiss() {
        if (!stateContext.canSendSms) return
        val cmd = PostRestorePasswordByPhoneCommand(
                stateContext.phone!!,
                stateContext.year!!,
                stateContext.answer,
                setOf(RegMethod.Miss)
        )
        request(cmd) {
            if (it == null) {
                stateContext = stateContext.copy(
                        useEmail = false,
                        restoreTime = DateTime.now().millis,
                        regMethod = cmd.regMethod,
                        regRequestId = cmd.receiveCallRequestId,
                        regCallPhone = cmd.receiveCallPhone,
                        regCallExpired = false
                )
                stateContextLiveEvent.value = stateContext
                requestCodeEvent.call()
                storeStateContext()
            } else if (it.hasError(108)) {
                limitCodeRequestsEvent.call()
            } else {
                restoreByPhoneErrorLive.value = it
            }
        }
    }

    /**
     * Coroutine form of the code request for ReceiveCall; once regRequestId is stored,
     * canRestoreByReceiveCall becomes true while state is Code, and polling starts confirming the
     * call.
     */
    fun requestCodeByReceiveCall() {
        viewModelScope.launch {
            if (!stateContext.canSendSms) return@launch
            val cmd = PostRestorePasswordByPhoneCommand(
                    stateContext.phone!!,
                    stateContext.year!!,
                    stateContext.answer,
                    setOf(RegMethod.ReceiveCall)
            )
            // If the request is cancelled, requestAsync cancels this coroutine and none of the
            // branches below run.
            val err = requestAsync(cmd)
            if (err == null) {
                stateContext = stateContext.copy(
                        useEmail = false,
                        restoreTime = DateTime.now().millis,
                        regMethod = cmd.regMethod,
                        regRequestId = cmd.receiveCallRequestId,
                        regCallPhone = cmd.receiveCallPhone,
                        regCallExpired = false
                )
                stateContextLiveEvent.value = stateContext
                requestCodeEvent.call()
                storeStateContext()
            } else {
                restoreByPhoneErrorLive.value = err
            }
        }
    }

    /**
     * SMS variant; error 108 goes to limitCodeRequestsEvent like requestCodeByMiss.
     */
    fun requestCodeBySms() {
        if (!stateContext.canSendSms) return
        val cmd = PostRestorePasswordByPhoneCommand(
                stateContext.phone!!,
                stateContext.year!!,
                stateContext.answer,
                setOf(RegMethod.Sms)
        )
        request(cmd) {
            if (it == null) {
                stateContext = stateContext.copy(
                        useEmail = false,
                        restoreTime = DateTime.now().millis,
                        regMethod = cmd.regMethod,
                        regRequestId = cmd.receiveCallRequestId,
                        regCallPhone = cmd.receiveCallPhone,
                        regCallExpired = false
                )
                stateContextLiveEvent.value = stateContext
                requestCodeEvent.call()
                storeStateContext()
            } else if (it.hasError(108)) {
                limitCodeRequestsEvent.call()
            } else {
                restoreByPhoneErrorLive.value = it
            }
        }
    }

    /**
     * Runs after the Question step. It first asks for an email using phone, year and answer, then
     * runs ref: send the code by email if one is known, or else fetch the phone's available
     * methods and send the code by phone with the answer. The answer is stored so later Put
     * commands can send it.
     */
    fun restoreByAnswer(answer: String) {
        // Declared first as a nullable var so the lambda assigned next can call itself for the
        // retry.
        var ref: (() -> Unit)? = null
        ref = {
            if (stateContext.email != null) {
                request(PostRestorePasswordByEmailCommand(stateContext.email!!)) { error ->
                    if (error == null) {
                        stateContext = stateContext.copy(
                                state = State.Code,
                                useEmail = true,
                                restoreTime = DateTime.now().millis,
                                answer = answer
                        )
                        stateContextLiveEvent.value = stateContext
                        requestCodeEvent.call()
                        storeStateContext()
                    } else if (error.hasError(103)) {
                        // Error 103 on the email send clears the email and runs ref again; with
                        // email now null the retry takes the phone branch, so it recurses at most
                        // once.
                        stateContext = stateContext.copy(email = null)
                        stateContextLiveEvent.value = stateContext
                        storeStateContext()
                        ref?.invoke()
                    } else {
                        restoreByAnswerErrorLive.value = error
                    }
                }
            } else {
                // Two calls: the Get learns availableRegMethods, and the Post sends the code with
                // them; phone and year must already be stored.
                val getCmd = GetRestorePasswordByPhoneCommand(
                        stateContext.phone!!,
                        stateContext.year!!
                )
                request(getCmd) {
                    if (it == null) {
                        val postCmd = PostRestorePasswordByPhoneCommand(
                                stateContext.phone!!,
                                stateContext.year!!,
                                answer,
                                getCmd.availableRegMethods
                        )
                        request(postCmd) { error ->
                            if (error == null) {
                                stateContext = stateContext.copy(
                                        state = State.Code,
                                        useEmail = false,
                                        restoreTime = DateTime.now().millis,
                                        answer = answer,
                                        regMethod = postCmd.regMethod,
                                        regRequestId = postCmd.receiveCallRequestId,
                                        regCallPhone = postCmd.receiveCallPhone,
                                        regCallExpired = false
                                )
                                stateContextLiveEvent.value = stateContext
                                requestCodeEvent.call()
                                storeStateContext()
                            } else {
                                restoreByAnswerErrorLive.value = error
                            }
                        }
                    } else {
                        restoreByAnswerErrorLive.value = it
                    }
                }
            }
        }
        // Uses phone and year stored by restoreByPhone; the !! throws if this runs before them.
        val emailCmd = GetRestorePasswordEmailCommand(
                stateContext.phone!!,
                stateContext.year!!,
                answer
        )
        request(cmd = emailCmd) {
            if (it == null) {
                if (emailCmd.hasEmail()) {
                    stateContext = stateContext.copy(email = emailCmd.email)
                    stateContextLiveEvent.value = stateContext
                    storeStateContext()
                }
                // ref runs even when no email came back; it then uses whatever email stateContext
                // still holds, or the phone branch.
                ref!!()
            } else if (it.hasError(103)) {
                // Error 103 skips storing an email and goes straight to ref.
                ref!!()
            } else {
                restoreByAnswerErrorLive.value = it
            }
        }
    }

    /**
     * Checks the entered code without setting a password. On success it moves to New and stores
     * the code, which sendNewPassword sends again with the password; useEmail must be set or the
     * !! throws.
     */
    fun restoreByCode(code: String) {
        if (stateContext.useEmail!!) {
            request(PutRestorePasswordByEmailCommand(
                    stateContext.email!!,
                    code
            )) {
                if (it == null) {
                    stateContext = stateContext.copy(state = State.New, code = code)
                    stateContextLiveEvent.value = stateContext
                    storeStateContext()
                } else {
                    restoreByCodeErrorLive.value = it
                }
            }
        } else {
            // The fourth argument is null here, while sendNewPassword passes the password in the
            // same position.
            request(PutRestorePasswordByPhoneCommand(
                    stateContext.phone!!,
                    stateContext.year!!,
                    code,
                    null,
                    stateContext.answer,
                    stateContext.regMethod
            )) {
                if (it == null) {
                    stateContext = stateContext.copy(state = State.New, code = code)
                    stateContextLiveEvent.value = stateContext
                    storeStateContext()
                } else {
                    restoreByCodeErrorLive.value = it
                }
            }
        }
    }

    /**
     * Direct email entry: one call, and on success the Code step with useEmail true.
     */
    fun restoreByEmail(email: String) {
        request(PostRestorePasswordByEmailCommand(email)) {
            if (it == null) {
                stateContext = stateContext.copy(
                        state = State.Code,
                        useEmail = true,
                        email = email,
                        restoreTime = DateTime.now().millis
                )
                stateContextLiveEvent.value = stateContext
                requestCodeEvent.call()
                storeStateContext()
            } else {
                restoreByEmailErrorLive.value = it
            }
        }
    }

    /**
     * Entry from the phone and year form, in three stages. First the question lookup: a question
     * moves to Question. Otherwise, or on error 106, checkEmail looks up an email without an
     * answer, and ref then sends the code by email or by phone. For example, no question, an email
     * found, then 103 on the email send leads to the email being cleared and the code sent by
     * phone, ending in Code with useEmail false.
     */
    fun restoreByPhone(phone: String, year: Int) {
        var ref: (() -> Unit)? = null
        ref = {
            if (stateContext.email != null) {
                val cmd = PostRestorePasswordByEmailCommand(stateContext.email!!)
                request(cmd) {
                    if (it == null) {
                        // Phone and year are stored only here, on success, so a failed attempt
                        // does not overwrite previously saved values.
                        stateContext = stateContext.copy(
                                phone = phone,
                                year = year,
                                state = State.Code,
                                useEmail = true,
                                restoreTime = DateTime.now().millis
                        )
                        stateContextLiveEvent.value = stateContext
                        requestCodeEvent.call()
                        storeStateContext()
                    } else if (it.hasError(103)) {
                        stateContext = stateContext.copy(email = null)
                        stateContextLiveEvent.value = stateContext
                        storeStateContext()
                        ref?.invoke()
                    } else {
                        restoreByPhoneErrorLive.value = it
                    }
                }
            } else {
                val cmd = GetRestorePasswordByPhoneCommand(phone, year)
                request(cmd) {
                    if (it == null) {
                        val postCmd = PostRestorePasswordByPhoneCommand(
                                phone,
                                year,
                                null,
                                cmd.availableRegMethods
                        )
                        request(postCmd) { error ->
                            if (error == null) {
                                stateContext = stateContext.copy(
                                        state = State.Code,
                                        useEmail = false,
                                        restoreTime = DateTime.now().millis,
                                        phone = phone,
                                        year = year,
                                        regMethod = postCmd.regMethod,
                                        regRequestId = postCmd.receiveCallRequestId,
                                        regCallPhone = postCmd.receiveCallPhone,
                                        regCallExpired = false
                                )
                                stateContextLiveEvent.value = stateContext
                                requestCodeEvent.call()
                                storeStateContext()
                            } else {
                                restoreByPhoneErrorLive.value = error
                            }
                        }
                    } else {
                        restoreByPhoneErrorLive.value = it
                    }
                }
            }
        }
        // Built once and shared by both callers of checkEmail; the null answer is the difference
        // from restoreByAnswer.
        val emailCmd = GetRestorePasswordEmailCommand(
                phone,
                year,
                null
        )
        // Same handling as the email step of restoreByAnswer, but errors are reported to
        // restoreByPhoneErrorLive.
        val checkEmail = {
            request(emailCmd) {
                if (it == null) {
                    if (emailCmd.hasEmail()) {
                        stateContext = stateContext.copy(email = emailCmd.email)
                        stateContextLiveEvent.value = stateContext
                        storeStateContext()
                    }
                    ref!!()
                } else if (it.hasError(103)) {
                    ref!!()
                } else {
                    restoreByPhoneErrorLive.value = it
                }
            }
        }
        // The question is checked first; the email and phone paths run only when no question is
        // returned.
        val cmd = GetRestorePasswordQuestionCommand(
                phone,
                year
        )
        request(cmd) {
            if (it == null) {
                if (cmd.hasQuestion()) {
                    stateContext = stateContext.copy(
                            state = State.Question,
                            phone = phone,
                            year = year,
                            question = cmd.question
                    )
                    stateContextLiveEvent.value = stateContext
                    requestCodeEvent.call()
                    storeStateContext()
                } else {
                    checkEmail()
                }
            } else if (it.hasError(106)) {
                // Error 106 is handled exactly like a successful reply without a question.
                checkEmail()
            } else {
                restoreByPhoneErrorLive.value = it
            }
        }
    }

    /**
     * Resends a phone code from the stored phone and year, skipping the question and email checks;
     * it silently does nothing if either is missing. The answer is passed as null, but the copy
     * leaves the stored answer in place.
     */
    fun restoreByPhone() {
        val phone = stateContext.phone ?: return
        val year = stateContext.year ?: return
        val cmd = GetRestorePasswordByPhoneCommand(phone, year)
        request(cmd) {
            if (it == null) {
                val postCmd = PostRestorePasswordByPhoneCommand(
                        phone,
                        year,
                        null,
                        cmd.availableRegMethods
                )
                request(postCmd) { error ->
                    if (error == null) {
                        stateContext = stateContext.copy(
                                state = State.Code,
                                useEmail = false,
                                restoreTime = DateTime.now().millis,
                                phone = phone,
                                year = year,
                                regMethod = postCmd.regMethod,
                                regRequestId = postCmd.receiveCallRequestId,
                                regCallPhone = postCmd.receiveCallPhone,
                                regCallExpired = false
                        )
                        stateContextLiveEvent.value = stateContext
                        requestCodeEvent.call()
                        storeStateContext()
                    } else {
                        restoreByPhoneErrorLive.value = error
                    }
                }
            } else {
                restoreByPhoneErrorLive.value = it
            }
        }
    }

    /**
     * Final step: it needs a code stored by restoreByCode or restoreByRequestId, then sets the
     * password with the same command family as the code check and, on success, signs in through
     * login.
     */
    fun sendNewPassword(password: String) {
        if (stateContext.useEmail!!) {
            val cmd = PutRestorePasswordByEmailCommand(
                    stateContext.email!!,
                    stateContext.code!!,
                    password
            )
            request(cmd) {
                if (it == null) {
                    login(password)
                } else {
                    restorePasswordErrorLive.value = it
                }
            }
        } else {
            val cmd = PutRestorePasswordByPhoneCommand(
                    stateContext.phone!!,
                    stateContext.year!!,
                    stateContext.code!!,
                    password,
                    stateContext.answer,
                    stateContext.regMethod
            )
            request(cmd) {
                if (it == null) {
                    login(password)
                } else {
                    restorePasswordErrorLive.value = it
                }
            }
        }
    }

    /**
     * Confirms a receive-call restore by sending regRequestId in the code position without a
     * password. Callers check canRestoreByReceiveCall first; phone and year are set by the phone
     * path that enabled it.
     */
    private suspend fun restoreByRequestId() {
        val cmd = PutRestorePasswordByPhoneCommand(
                stateContext.phone!!,
                stateContext.year!!,
                stateContext.regRequestId,
                null,
                stateContext.answer,
                stateContext.regMethod
        )
        val err = requestAsync(cmd, false)
        if (err == null) {
            // Storing regRequestId as code lets sendNewPassword finish the flow exactly as if the
            // user had typed a code.
            stateContext = stateContext.copy(state = State.New, code = stateContext.regRequestId)
            stateContextLiveEvent.value = stateContext
            storeStateContext()
        } else {
            // Error 113 leaves the context unchanged, so the polling loop and onResume keep
            // trying.
            if (err.hasError(113)) {
                // do nothing
            } else if (err.hasError(114)) {
                // Marking the call expired makes canRestoreByReceiveCall false and stops polling,
                // without showing an error.
                stateContext = stateContext.copy(regCallExpired = true)
                stateContextLiveEvent.value = stateContext
                storeStateContext()
            } else {
                // Any other error also stops polling and is then shown as a code error.
                stateContext = stateContext.copy(regCallExpired = true)
                stateContextLiveEvent.value = stateContext
                storeStateContext()
                restoreByCodeErrorLive.value = err
            }
        }
    }

    /**
     * Called after each successful step so a recreated view model resumes from it.
     */
    private fun storeStateContext() {
        sharedDateService.saveData(StateContext::class.java, stateContext)
    }

    /**
     * Steps in the order the handlers move through them; Question is skipped when the server
     * returns no question.
     */
    enum class State {
        /**
         * Entering an email, or a phone and year.
         */
        Input,
        /**
         * Waiting for the answer to the stored question.
         */
        Question,
        /**
         * A code was requested; waiting for it to be typed or for the call to be confirmed.
         */
        Code,
        /**
         * The code was accepted; waiting for the new password.
         */
        New
    }
}
