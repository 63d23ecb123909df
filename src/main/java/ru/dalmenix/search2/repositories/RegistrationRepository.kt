/*
 * Runs the registration flow of a new account and keeps its progress in a RegistrationStageData
 * record held by SharedDataService. Each method loads that record, falling back to a fresh one,
 * then changes it and saves it back, so every call sees the latest stored state. Registration goes
 * in order: register makes the account, then requestToken, markInProgress and finishAuthorization
 * store stage 1. Next, requestCodeMethods and activateByPhone store stage 2, and activateWithCode
 * stores stage 3. Each stage change is reported to stageListeners as a step index. The callback
 * members near the end run the same suspending steps in a main-thread coroutine scope for screens
 * that take callbacks.
 */
package ru.dalmenix.search2.repositories

import android.os.SystemClock
import links.requestSuspend
import authorization.AuthorizationScreenVariant
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.ChangeCountryAndCityCommand
import ru.dalmenix.search2.client.commands.RegistrationCommand
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.client.commands.UserCodeActivationCommand
import ru.dalmenix.search2.client.commands.UserPhoneActivationCommand
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.CodeMethods
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.PhoneFormatData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The preferences dependency is used only to set the "hasEverSignedIn" flag once activation
 * succeeds.
 */
class RegistrationRepository(
    private val client: CoreTaborClient,
    internal val sharedData: SharedDataService,
    internal val profileDao: ProfileDao,
    private val preferences: SignInFlagInitializer
) {
    /**
     * Every method that changes the stored stage notifies these listeners with getStageIndex().
     * Notification follows the set's insertion order, and adding the same listener twice has no
     * effect.
     */
    val stageListeners = mutableSetOf<StageListener>()
    /**
     * The last activation response and its SystemClock.elapsedRealtime() time, reused by
     * fetchActivationCommand for 10 seconds.
     */
    private var cachedActivation: UserActivationCommand? = null
    private var cachedActivationTime: Long = 0

    suspend fun changeCountryAndCity(country: Country, cityId: Int) {
        // The cache is dropped before the request, so the next fetchActivationCommand asks the
        // server again once the location has changed.
        cachedActivation = null
        val command = ChangeCountryAndCityCommand(country, cityId)
        client.requestSuspend(this, command)
        // The stored country is updated only after the request returns; if it throws, the stored
        // data keeps the old country.
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.country = country
        sharedData.saveData(RegistrationStageData::class.java, data)
    }

    fun getRegistrationAttempt(): RegistrationAttempt? {
        val data = sharedData.loadData(RegistrationStageData::class.java)
        if (data != null) {
            // Stages 1, 2 and 7 always count as an attempt under way, and stage 3 never does.
            // Stage 0 counts only when an attempt id or a screen variant was kept, for example
            // after reset(false). Any other stage returns null.
            val isActiveRegistrationAttempt = when (data.registrationStage) {
                0 -> data.registrationAttemptId != null || data.authorizationScreenVariant != null
                1 -> true
                2 -> true
                3 -> false
                7 -> true
                else -> false
            }

            if (isActiveRegistrationAttempt) {
                var registrationAttemptId = data.registrationAttemptId

                // The new UUID is saved right away, so later calls return the same attempt id
                // until the attempt is cleared.
                if (registrationAttemptId == null) {
                    registrationAttemptId = UUID.randomUUID().toString()
                    data.registrationAttemptId = registrationAttemptId
                    sharedData.saveData(RegistrationStageData::class.java, data)
                }

                val authorizationScreenVariant = AuthorizationScreenVariant.parse(data.authorizationScreenVariant)

                return RegistrationAttempt(registrationAttemptId, authorizationScreenVariant)
            }
        }

        return null
    }

    fun getCountry(): Country {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        return data.country
    }

    fun getPhoneCountryCode(): String {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        return data.phoneFormat.countryCode.toString()
    }

    fun getRegMethod(): RegMethod {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        return data.regMethod ?: RegMethod.Miss
    }

    fun getPhoneExample(): String {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        return data.phoneFormat.phoneExample
    }

    fun getProfile(): ProfileData? {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        // Uses whatever id the stored data holds; after reset this is 0.
        val userId = data.id
        return profileDao.getProfile(userId)
    }

    // Maps the stored registration stage to the index of the registration step.
    fun getStageIndex(): Int {
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        // For example, stored stage 7 gives step 1, stage 2 gives step 3 and stage 3 gives step 4.
        // Stage 0 and any unknown stage give 0.
        return when (data.registrationStage) {
            7 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 0
        }
    }

    /**
     * The activation response may come from the 10-second cache. Its phone format is saved as a
     * side effect, so getPhoneCountryCode and getPhoneExample reflect it afterwards.
     */
    suspend fun requestCodeMethods(): CodeMethods {
        val command = fetchActivationCommand()
        val phoneFormat = command.phoneFormatData
        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.phoneFormat = phoneFormat
        sharedData.saveData(RegistrationStageData::class.java, data)
        val availableRegMethods = command.availableRegMethods
        val waitTimeoutSec = command.waitTimeoutSec
        return CodeMethods(availableRegMethods, waitTimeoutSec)
    }

    fun activateWithCode(code: String, callback: ActivationCallback) {
        // Uses the method stored by activateByPhone, so this call must follow it; with nothing
        // stored it sends RegMethod.Miss.
        val command = UserCodeActivationCommand(code, getRegMethod())
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // On success the stage becomes 3 (step 4) and the attempt is cleared, so
                // getRegistrationAttempt returns null from then on. Listeners are notified before
                // the caller's callback. On failure or cancel the stored data is left unchanged.
                val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
                data.registrationStage = 3
                data.clearRegistrationAttempt()
                preferences.sharedData.putBoolean("hasEverSignedIn", true)
                sharedData.saveData(RegistrationStageData::class.java, data)

                for (stageListener in stageListeners) {
                    stageListener.onStageChanged(getStageIndex())
                }

                callback.onSuccess()
            }

            override fun onFailure(error: TaborError) {
                callback.onError(error)
            }

            override fun onCancel() {
                callback.onCancel()
            }
        })
    }

    /**
     * Sends the registration, then stores a local profile under the user id that the command
     * carries after the request. Last it asks for a token with the returned login. If the request
     * throws, no profile is stored.
     */
    suspend fun register(info: Info) {
        val command = RegistrationCommand(
            info.country,
            info.cityId,
            info.name,
            info.gender,
            info.birthDate,
            info.password
        )
        client.requestSuspend(this, command)

        val data = ProfileData(command.userId)
        val profileInfo = ProfileData.ProfileInfo()
        data.profileInfo = profileInfo
        profileInfo.name = info.name
        profileInfo.gender = info.gender
        profileInfo.cityId = info.cityId.toLong()
        profileInfo.country = info.country
        profileInfo.birthdate = info.birthDate
        // Counts whole years only: a birth date one day short of 30 years ago gives an age of 29.
        profileInfo.age = Years.yearsBetween(
            profileInfo.birthdate, LocalDate.now()
        ).years
        profileDao.updateProfile(data)

        requestToken(command.login, info)
    }

    /**
     * Stores stage 2 (step 3) together with the phone, the received-call details and the request
     * time in milliseconds. The request time lets the code form measure its wait.
     */
    suspend fun activateByPhone(phone: String, codeMethods: CodeMethods) {
        val command = UserPhoneActivationCommand(phone, codeMethods.methods)
        client.requestSuspend(this, command)

        val regMethod = command.regMethod
        val receiveCallRequestId = command.receiveCallRequestId
        val receiveCallPhone = command.receiveCallPhone
        val waitTimeoutSec = codeMethods.waitTimeoutSec

        val data = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.registrationStage = 2
        data.registrationPhone = phone
        data.receiveCallRequestId = receiveCallRequestId
        data.receiveCallPhone = receiveCallPhone
        data.codeRequestTime = DateTime.now().millis

        // A timeout of 0 or less leaves the stored value as it is, for example the 180 set by
        // reset.
        if (waitTimeoutSec > 0) {
            data.waitTimeoutSec = waitTimeoutSec
        }

        data.regMethod = regMethod
        sharedData.saveData(RegistrationStageData::class.java, data)
        for (stageListener in stageListeners) {
            stageListener.onStageChanged(getStageIndex())
        }
    }

    /**
     * If the token request fails, the stage is reset but the attempt id is kept, and the error is
     * rethrown. On success the stage is set to 1 before the activation data is fetched.
     */
    suspend fun requestToken(login: String, info: Info) {
        val command = TokenCommand(login, info.password)

        try {
            client.requestSuspend(this, command)
        } catch (e: Throwable) {
            reset(false)
            throw e
        }

        markInProgress()
        val id = command.id

        finishAuthorization(id, login, info)
    }

    suspend fun finishAuthorization(id: Long, login: String, info: Info) {
        // An empty phone format is stored when fetching the activation data fails. Even then the
        // id, login and password are saved before the error is rethrown, so the stage still shows
        // that the account exists.
        var phoneFormatData = PhoneFormatData()

        try {
            val command = fetchActivationCommand()
            phoneFormatData = command.phoneFormatData
        } catch (e: Throwable) {
            saveRegistrationProgress(id, login, info, phoneFormatData)
            throw e
        }

        saveRegistrationProgress(id, login, info, phoneFormatData)
    }

    // Reuses the last activation response if it is less than 10 seconds old.
    suspend fun fetchActivationCommand(): UserActivationCommand {
        val cachedActivation = this.cachedActivation
        // For example, a response cached at 50000 ms is reused at 58000 ms (8000 < 10000), while a
        // call at 61000 ms fetches a new one. The clock is monotonic, so changing the wall-clock
        // time does not affect this check.
        if (cachedActivation != null && SystemClock.elapsedRealtime() - cachedActivationTime < 1000 * 10) {
            return cachedActivation
        }

        val command = UserActivationCommand()
        client.requestSuspend(this, command)
        this.cachedActivation = command
        cachedActivationTime = SystemClock.elapsedRealtime()

        return command
    }

    /**
     * Puts the stage back to 0 and clears the stored login data and CredentialsData. The name and
     * the removed-profile flag stay as they are. With false, the attempt id and screen variant are
     * kept, so getRegistrationAttempt still reports an attempt under way.
     */
    fun reset(clearRegistrationAttempt: Boolean) {
        val data =
            sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.registrationStage = 0
        if (clearRegistrationAttempt) {
            data.clearRegistrationAttempt()
        }
        data.id = 0
        data.login = ""
        data.password = ""
        data.country = Country.Unknown
        data.autoLogin = false
        data.registrationPhone = ""
        data.phoneFormat = PhoneFormatData()
        data.codeRequestTime = 0
        data.waitTimeoutSec = 180
        data.receiveCallRequestId = ""
        data.receiveCallPhone = ""
        data.regMethod = RegMethod.Miss

        sharedData.saveData(RegistrationStageData::class.java, data)
        sharedData.clearData(CredentialsData::class.java)

        for (stageListener in stageListeners) {
            stageListener.onStageChanged(getStageIndex())
        }
    }

    /**
     * Changes only the stage, to 1 (step 2). cancelCode uses it to go back from the code form to
     * the phone form without losing the account data.
     */
    fun markInProgress() {
        val data =
            sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.registrationStage = 1
        sharedData.saveData(RegistrationStageData::class.java, data)

        for (stageListener in stageListeners) {
            stageListener.onStageChanged(getStageIndex())
        }
    }

    /**
     * Called after a token was obtained. It stores the credentials needed to continue the
     * registration and sets stage 1.
     */
    fun saveRegistrationProgress(
        id: Long,
        login: String,
        info: Info,
        phoneFormatData: PhoneFormatData
    ) {
        val data =
            sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.registrationStage = 1
        data.id = id
        data.login = login
        data.password = info.password
        data.country = info.country
        data.name = info.name
        data.autoLogin = false
        data.phoneFormat = phoneFormatData
        sharedData.saveData(RegistrationStageData::class.java, data)

        for (stageListener in stageListeners) {
            stageListener.onStageChanged(getStageIndex())
        }
    }

    /**
     * Only sets the flag; listeners are not notified, because the stage does not change.
     */
    fun setRemovedProfileState(removedProfileState: Boolean) {
        val data =
            sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        data.removedProfileState = removedProfileState
        sharedData.saveData(RegistrationStageData::class.java, data)
    }

    // The older registration screens read the stored stage data through these members and start
    // each step with a callback; the steps run the suspending ones above on the main thread.

    private val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Loads the record again on every access, so reading two properties one after the other can
     * see two separate saves.
     */
    private val stageData: RegistrationStageData
        get() = sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()

    val regCountry: Country
        get() = getCountry()

    val regCountryCode: String
        get() = getPhoneCountryCode()

    val regPhoneExample: String
        get() = getPhoneExample()

    // Named apart from getRegMethod(), which has the same JVM signature.
    @get:JvmName("regMethodOfStage")
    val regMethod: RegMethod
        get() = getRegMethod()

    /** The phone the code was last requested for. */
    val regPhone: String
        get() = stageData.registrationPhone

    /**
     * The password saved by saveRegistrationProgress; empty after reset.
     */
    val regPass: String
        get() = stageData.password

    val receiveCallRequestId: String?
        get() = stageData.receiveCallRequestId

    val receiveCallPhone: String?
        get() = stageData.receiveCallPhone

    /**
     * Milliseconds stored by activateByPhone; 0 after reset.
     */
    val codeRequestTime: Long
        get() = stageData.codeRequestTime

    val phoneFormat: PhoneFormatData
        get() = stageData.phoneFormat

    /** The profile being registered; the one stored for the default id while none is. */
    val regProfile: ProfileData
        get() = profileDao.getProfile(stageData.id)

    /**
     * The older screens' state: 0 the info form, 2 the phone form (after the account is made,
     * stored stage 1), 3 the code form (after the code was requested, stored stage 2). A finished
     * or unknown stage reads as 0.
     */
    val regState: Int
        get() = when (stageData.registrationStage) {
            // Stored stages 1 and 7 both show the phone form, and stage 2 shows the code form.
            // Stage 3, a finished registration, falls to 0.
            1, 7 -> 2
            2 -> 3
            else -> 0
        }

    /** Makes the account from [info]; the phone form comes next. */
    fun regInfo(info: Info, callback: RegCallback) = runStep(callback) { register(info) }

    /**
     * Requests a code for [phone]: with [method], by that method alone, else by the methods the
     * server offers.
     */
    fun regPhone(phone: String, callback: RegCallback, method: RegMethod? = null) = runStep(callback) {
        // The code methods are fetched first, which also refreshes the stored phone format. When a
        // method is given, the server's wait timeout is still used.
        val codeMethods = requestCodeMethods()
        activateByPhone(phone, if (method != null) CodeMethods(setOf(method), codeMethods.waitTimeoutSec) else codeMethods)
    }

    /** Activates the account with [code] (for a received call, the call's request id). */
    fun regCode(code: String, callback: RegCallback) {
        // Turns the three ActivationCallback outcomes into the matching RegCallback calls.
        activateWithCode(code, object : ActivationCallback {
            override fun onSuccess() = callback.onRegSuccess()

            override fun onError(error: TaborError) = callback.onRegFailure(error)

            override fun onCancel() = callback.onCancel()
        })
    }

    /** Changes the country and city, then reloads the phone format of the new country. */
    fun changeLocation(country: Country, cityId: Int, callback: RegCallback) = runStep(callback) {
        // changeCountryAndCity clears the cache, so this always fetches a new phone format for the
        // new country.
        changeCountryAndCity(country, cityId)
        requestCodeMethods()
    }

    /** Back from the code form to the phone form. */
    fun cancelCode() = markInProgress()

    /** Drops the registration under way with its attempt. */
    fun cancelReg() = reset(true)

    /**
     * Catching CancellationException before Throwable makes a cancelled step report onCancel
     * rather than a failure. onRegSuccess is called only when the step finishes without throwing.
     * Each callback runs on the main thread.
     */
    private fun runStep(callback: RegCallback, step: suspend () -> Unit) {
        callbackScope.launch {
            try {
                step()
            } catch (e: CancellationException) {
                callback.onCancel()
                return@launch
            } catch (e: Throwable) {
                callback.onRegFailure(TaborError.wrap(e))
                return@launch
            }
            callback.onRegSuccess()
        }
    }

    /**
     * Screen callback for the steps started through runStep and regCode.
     */
    interface RegCallback {
        fun onRegSuccess()

        fun onRegFailure(error: TaborError)

        fun onCancel()
    }

    /**
     * The account details sent by register; the password is used again to request the token.
     */
    data class Info(
        val country: Country,
        val cityId: Int,
        val name: String,
        val gender: Gender,
        val birthDate: LocalDate,
        val password: String
    )

    /**
     * Receives the step index from getStageIndex(), from 0 to 4.
     */
    interface StageListener {
        fun onStageChanged(stage: Int)
    }

    interface RegistrationCallback {
        fun success()

        fun onError(error: TaborError)
    }

    /**
     * activateWithCode forwards each outcome reported by the client to the matching method here.
     */
    interface ActivationCallback {
        fun onSuccess()

        fun onError(error: TaborError)

        fun onCancel()
    }
}
