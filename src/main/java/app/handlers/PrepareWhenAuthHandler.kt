/*
 * Wires the handler into authorization and activity events when it is constructed, and registers
 * or removes the device's push (FCM) token on the server. The constructor starts gender sync and
 * profile upload on a main-thread scope. When registrationState is 1 it opens the local database
 * for the registering login. It then registers an observer and a listener that both hold this
 * handler. Each token method first gets the current push token through AppFlavor's callback, then
 * posts it, or deletes it with the stored authorized or unauthorized token. Exceptions from the
 * server requests are printed and swallowed, so callers carry on as if the request succeeded.
 */
package app.handlers

import flavor.AppFlavor
import app.links.MainApplication2
import links.requestSuspend
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.DestroyTokenCommand
import ru.dalmenix.search2.client.commands.fcm.DeleteAuthorizedFcmTokenCommand
import ru.dalmenix.search2.client.commands.fcm.DeleteUnauthorizedFcmTokenCommand
import ru.dalmenix.search2.client.commands.fcm.PostFcmTokenCommand
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.dao.StickerRepository
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.SharedDataService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PrepareWhenAuthHandler(
    val application: MainApplication2,
    //repositories
    val authorizationRepository: AuthorizationRepository,
    val indicatorsRepository: IndicatorsRepository,
    val profilesRepository: ProfilesRepository,
    activityTracker: ActivityTracker,
    //databaseManager
    val databaseManager: DatabaseManager,
    //client
    val client: CoreTaborClient,
    val sharedData: SharedDataService,
    val stickerRepository: StickerRepository,
    val metricaRepository: MetricaRepository,
) {
    /**
     * MainScope combines a supervisor job with the main dispatcher, so the coroutines launched in
     * init run on the main thread and a failure in one does not cancel the other.
     */
    val coroutineScope = MainScope()

    data class OwnerProfileAttributes(
        val profileId: Long,
        val gender: Gender,
        val age: Int
    )

    /**
     * The launched coroutines are dispatched, not run inline, while the database open and the
     * observer and listener registration run synchronously before the constructor returns.
     * observeForever attaches the observer with no lifecycle owner, so it receives every later
     * change of createdCountLiveData.
     */
    init {
        coroutineScope.launch { syncGender() }
        coroutineScope.launch { uploadProfile() }

        if (authorizationRepository.registrationState == 1) {
            // When no RegistrationStageData is stored, a default instance is used, and open
            // receives that default's login.
            val data = authorizationRepository.dataService.loadData(RegistrationStageData::class.java)?: RegistrationStageData()
            databaseManager.open(data.login)
        }

        val liveData = activityTracker.createdCountLiveData
        val observer = AuthChangeObserver(activityTracker, this)
        liveData.observeForever(observer)

        val authEventListener = AuthEventListener(this)
        authorizationRepository.listeners.add(authEventListener)
    }

    internal suspend fun delAuthorizedFcmToken() {
        // Returns without sending any request when no credentials, or no token within them, are
        // stored.
        val credentialsData = sharedData.loadData(CredentialsData::class.java) ?: return
        val token = credentialsData.token ?: return

        // Bridges AppFlavor's callback into the coroutine: the function stays suspended until
        // getFcmToken calls back. If no AppFlavor is registered, the IllegalStateException thrown
        // here propagates to the caller of this suspend function.
        val fcmToken = suspendCoroutine { continuation ->
            val appFlavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
            appFlavor.getFcmToken(application) {
                continuation.resume(it)
            }
        }
        // A null or blank push token leaves nothing to delete, so no request is sent.
        if (fcmToken != null && fcmToken.isNotBlank()) {
            try {
                client.requestSuspend(
                    this,
                    DeleteAuthorizedFcmTokenCommand(
                        token, fcmToken
                    )
                )
            } catch (throwable: Throwable) {
                // The exception is only printed, so the caller cannot tell whether the deletion
                // reached the server.
                throwable.printStackTrace()
            }
        }
    }

    internal suspend fun delUnauthorizedFcmToken() {
        // Follows the same flow as delAuthorizedFcmToken but authenticates with the separately
        // stored unauthorized token, and returns early when that data is missing.
        val unauthorizedCredentialsData = sharedData.loadData(UnauthorizedCredentialsData::class.java) ?: return
        val token =  unauthorizedCredentialsData.unauthorizedToken ?: return

        val fcmToken = suspendCoroutine { continuation ->
            val appFlavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
            appFlavor.getFcmToken(application) {
                continuation.resume(it)
            }
        }
        if (fcmToken != null && fcmToken.isNotBlank()) {
            try {
                client.requestSuspend(
                    this,
                    DeleteUnauthorizedFcmTokenCommand(
                        token,
                        fcmToken,
                    )
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Runs once, when the first screen of the process is created: the device's push token is sent,
     * so the server can reach this device.
     */
    suspend fun prepareServices() {
        postFcmToken()
    }

    /**
     * Sends currentUserId in the command, and any exception is printed and swallowed.
     */
    suspend fun destroyToken() {
        try {
            client.requestSuspend(
                this,
                DestroyTokenCommand(
                    authorizationRepository.currentUserId
                )
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    suspend fun postFcmToken() {
        // Repeats the database open from init, so the database for the registering login is opened
        // before the token is fetched and posted.
        if (authorizationRepository.registrationState == 1) {
            val data = authorizationRepository.dataService.loadData(RegistrationStageData::class.java)?: RegistrationStageData()
            databaseManager.open(data.login)
        }
        val fcmToken = suspendCoroutine { continuation ->
            val appFlavor = AppFlavor.instance
                ?: throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
            appFlavor.getFcmToken(application) {
                continuation.resume(it)
            }
        }
        // With a null or blank token nothing is posted, and the method still returns normally.
        if (fcmToken != null && fcmToken.isNotBlank()) {
            try {
                client.requestSuspend(
                    this,
                    PostFcmTokenCommand(fcmToken)
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
