/*
 * Keeps the sign-in state in the stored RegistrationStageData and mirrors it in a boolean state
 * flow. signIn sends a TokenCommand and, on success, writes the user's id, login and stage 3
 * before notifying listeners and setting the flow to true; on failure it writes a blocked stage or
 * stage 0. registrationState and currentUserId reread storage on every access, so the flows and
 * getters follow whatever was last saved. logout and clear both reset storage and the flow, but
 * only logout tells the listeners.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.UserData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.utils.utils.SharedDataService

class AuthorizationRepository(
    private val client: CoreTaborClient,
    val dataService: SharedDataService,
    val signInHistory: SignInFlagInitializer,
) {
    fun interface ActionCallback {
        fun run()
    }

    interface AuthListener {
        fun onLogout()
        fun onLogin(login: String)
    }

    /**
     * Listeners are told of each login and logout in the order they were added; adding the same
     * listener twice keeps one entry.
     */
    val listeners = LinkedHashSet<AuthListener>()
    /**
     * Starts as true only if the stored stage already reads as signed in. registrationState is a
     * getter with no backing field, so reading it here, before its declaration, works.
     */
    private val authorizedState = MutableStateFlow(registrationState == 1)
    val isAuthorizedFlow: StateFlow<Boolean> = authorizedState

    /**
     * The boolean itself is ignored. Each change rereads storage and gives currentUserId at state
     * 1 and 0 otherwise. signIn saves the stage before flipping the flow, so this read sees the
     * new stage.
     */
    val currentIdFlow: Flow<Long> = isAuthorizedFlow
        .mapLatest {
            if (registrationState == 1) currentUserId else 0L
        }

    /**
     * Folds the stored stage into an app state: 3 gives 1, 5 gives 2, 4 gives 3 and 6 gives 5. Any
     * other stage gives 4 when the profile is marked removed and 0 otherwise. For example, a user
     * refused with ERROR_USER_BLOCKED is stored at stage 5 and reads as 2.
     */
    val registrationState: Int
        get() {
            val registrationStageData = dataService.loadData(RegistrationStageData::class.java)
                ?: RegistrationStageData()
            return when (registrationStageData.registrationStage) {
                3 -> 1
                5 -> 2
                4 -> 3
                6 -> 5
                else -> when {
                    registrationStageData.removedProfileState -> 4
                    else -> 0
                }
            }
        }

    /**
     * Prefers the id saved by signIn and falls back to UserData's userId when the stored id is 0,
     * as it is after a failed sign-in.
     */
    val currentUserId: Long
        get() {
            val data = dataService.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
            val id = data.id
            return if (id != 0L) data.id!! else {
                val userData = dataService.loadData(UserData::class.java) ?: UserData()
                userData.userId
            }
        }

    /**
     * The signed-in user's id, the same as currentUserId.
     */
    val curId: Long
        get() = currentUserId

    /**
     * The same as registrationState: 1 while a user is signed in.
     */
    val authState: Int
        get() = registrationState

    fun currentProfileId(): Long = currentUserId

    /**
     * Listeners are called first, while the stored record is still in place. The record is deleted
     * only when neither auto-login nor an autofill login needs it. Otherwise it is kept at stage 0
     * with auto-login off, so the login can still be prefilled. With nothing stored, only the
     * credentials and the flow are reset.
     */
    fun logout() {
        val data = dataService.loadData(RegistrationStageData::class.java)
        listeners.forEach { it.onLogout() }
        data?.apply {
            if (!autoLogin && loginForAutoFill.isEmpty()) {
                dataService.clearData(RegistrationStageData::class.java)
            } else {
                registrationStage = 0
                clearRegistrationAttempt()
                autoLogin = false
                dataService.saveData(RegistrationStageData::class.java, this)
            }
        }
        dataService.clearData(CredentialsData::class.java)
        authorizedState.value = false
    }

    fun signIn(
        login: String,
        pass: String,
        autoLogin: Boolean,
        appsFlyerId: String?,
        callback: SignInCallback,
    ) {
        val command = TokenCommand(login, pass, appsFlyerId)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {

            // Saves everything before notifying listeners and setting the flow, so both see stage
            // 3 and the new id. loginForAutoFill is kept only when auto-login was chosen.
            override fun onSuccess() {
                val data = dataService.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
                data.apply {
                    id = command.id
                    this.login = login
                    password = pass
                    this.autoLogin = autoLogin
                    loginForAutoFill = if (autoLogin) login else ""
                    registrationStage = 3; clearRegistrationAttempt()
                }
                signInHistory.sharedData.putBoolean("hasEverSignedIn", true)
                dataService.saveData(RegistrationStageData::class.java, data)
                listeners.forEach { it.onLogin(data.login) }
                authorizedState.value = true
                callback.onSuccess()
            }

            override fun onFailure(error: TaborError) {
                val data = dataService.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
                // The first matching block error wins. Each one maps to a stage that
                // registrationState reads as 2, 5 or 3, and any other error resets the stage to 0.
                val exception: Exception = when {
                    error.hasError(TaborError.ERROR_USER_BLOCKED) -> {
                        data.registrationStage = 5
                        AccountBlockedException("Your account is blocked")
                    }

                    error.hasError(TaborError.ERROR_USER_BLOCKED_CRIMINAL) -> {
                        data.registrationStage = 6
                        AccountBannedException("Your account is blocked")
                    }

                    error.hasError(TaborError.ERROR_USER_BLOCKED_PREVENT) -> {
                        data.registrationStage = 4
                        // The blocked screen signs her in with these once she has passed the test
                        // on the rules.
                        data.login = login; data.password = pass; data.autoLogin = autoLogin
                        AccountSuspendedException("Your account is blocked")
                    }

                    else -> {
                        data.registrationStage = 0
                        TaborErrorException(error)
                    }
                }

                // Every failure wipes id, login, password and auto-login but keeps
                // loginForAutoFill, except for a suspended user (52); authorizedState is left
                // unchanged.
                if (!error.hasError(TaborError.ERROR_USER_BLOCKED_PREVENT)) data.apply {
                    id = 0L; this.login = ""; password = ""; this.autoLogin = false
                }
                dataService.saveData(RegistrationStageData::class.java, data)
                callback.onError(exception)
            }

            // A cancelled request leaves storage untouched.
            override fun onCancel() {
                callback.onCancel()
            }
        })
    }

    /**
     * No cancellation handler is registered, so cancelling the caller leaves the request running;
     * its answer still updates storage, and the resume that follows is ignored.
     */
    suspend fun signInSuspend(
        login: String,
        password: String,
        autoLogin: Boolean,
        appsFlyerId: String?,
    ) {
        // A failed sign-in throws its exception to the caller; a cancelled request cancels it.
        return suspendCancellableCoroutine<Unit> { continuation ->
            signIn(
                login,
                password,
                autoLogin,
                appsFlyerId,
                object : SignInCallback {
                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }

                    override fun onCancel() {
                        continuation.cancel()
                    }

                    override fun onError(exception: Exception) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
        }
    }

    /**
     * The older registration screens' sign-in after the code: [signIn] without an AppsFlyer id,
     * its outcome told through [callback].
     */
    fun login(login: String, pass: String, autoLogin: Boolean, callback: LoginCallback) {
        signIn(login, pass, autoLogin, null, object : SignInCallback {
            override fun onSuccess() = callback.onLoginSuccess()

            override fun onCancel() = callback.onCancel()

            override fun onError(exception: Exception) = callback.onLoginFailure(exception)
        })
    }

    /**
     * Drops the stored stage and credentials after a failed sign-in, without telling the
     * listeners of a logout, and leaves the signed-out state.
     */
    fun clear() {
        dataService.clearData(RegistrationStageData::class.java)
        dataService.clearData(CredentialsData::class.java)
        authorizedState.value = false
    }

    interface LoginCallback {
        fun onLoginSuccess()
        fun onLoginFailure(error: Exception)
        fun onCancel()
    }

    /**
     * These are handed to the sign-in callback: blocked goes with stage 5, banned with stage 6 and
     * suspended with stage 4.
     */
    class AccountBlockedException(message: String) : RuntimeException(message)
    class AccountBannedException(message: String) : RuntimeException(message)
    class AccountSuspendedException(message: String) : RuntimeException(message)

    interface SignInCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(exception: Exception)
    }
}
