/*
 * Manages reminder broadcasts for high activity, continuing registration and adding a photo. The
 * handler builds PendingIntents that target its nested Receiver, registers logout and
 * registration-stage listeners, and starts long-running coroutines on its own main scope. When a
 * broadcast arrives, Receiver looks the handler up through ServiceLocator and hands the action to
 * a matching processing coroutine on that scope. Reminder state lives in the Data record, which is
 * read and written whole through SharedDataService.
 */
package ru.dalmenix.search2.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.dispatch.BalanceTracker
import app.events2.RegistrationVariant
import app.links.MainApplication2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import recommendations.LogoutListener
import recommendations.RecommendationsLog
import recommendations.RegistrationWatcher

import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.GsonStored
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService

class RecommendationsHandler(
    val context: MainApplication2,
    val sharedDataService: SharedDataService,
    val authorizationRepository: AuthorizationRepository,
    val registrationRepository: RegistrationRepository,
    val profileRepository: ProfilesRepository,
    val eventBus: BalanceTracker,
    val metrica: MetricaRepository,
) {
    /**
     * MainScope uses the main dispatcher with a SupervisorJob, so one failing coroutine does not
     * cancel the others launched here.
     */
    val scope: CoroutineScope = MainScope()
    /**
     * The safe cast leaves this null instead of throwing if the service is not an AlarmManager.
     */
    val alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    val highActivityIntent: PendingIntent
    val addPhotoIntent: PendingIntent

    /**
     * The PendingIntents are built first so they are already set when this is passed to the
     * listeners and coroutines below.
     */
    init {
        highActivityIntent = run {
            val intent = Intent(context, Receiver::class.java).apply {
                action = Actions.HIGH_ACTIVITY_ACTION
            }
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // Both fixed intents use request code 0, but their different actions keep them
            // distinct PendingIntents.
            PendingIntent.getBroadcast(context, 0, intent, pendingFlags)
        }

        addPhotoIntent = run {
            val intent = Intent(context, Receiver::class.java).apply {
                action = Actions.ADD_PHOTO_ACTION
            }
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PendingIntent.getBroadcast(context, 0, intent, pendingFlags)
        }

        scope.launch { TimeChangeListener(this@RecommendationsHandler).run() }
        authorizationRepository.listeners.add(LogoutListener(this))
        registrationRepository.stageListeners.add(RegistrationWatcher(this))
        scope.launch { ScheduleContinueRegistrationCoroutine(this@RecommendationsHandler, true).run() }
        scope.launch { ListenAddPhotoCoroutine(this@RecommendationsHandler).run() }
    }

    private object Actions {
        const val HIGH_ACTIVITY_ACTION = "HIGH_ACTIVITY_ACTION"
        const val CONTINUE_REGISTRATION_ACTION = "CONTINUE_REGISTRATION_ACTION"
        const val ADD_PHOTO_ACTION = "ADD_PHOTO_ACTION"
    }

    /**
     * Persisted whole; loadState falls back to these defaults when nothing is stored.
     */
    @GsonStored
    data class Data(
        val addPhotoCount: Int = 0,
        val continueRegistrationCount: Int = 0,
        val highActivityScheduled: Boolean = false,
        val continueRegistrationScheduled: Boolean = false,
        val addPhotoScheduled: Boolean = false,
        val highActivityTime: Long = 0L,
        val continueRegistrationTime: Long = 0L,
        val addPhotoTime: Long = 0L,
        val continueRegistrationAttemptId: String? = null,
    ) {
        /**
         * Returns the RegistrationVariant at index continueRegistrationCount only when a reminder
         * is scheduled, activeId, alarmId and the stored attempt id all match, and value equals
         * the count. For example, with count 1, value 1 and matching ids it returns entries[1], or
         * null if there is no such entry. A null value never matches.
         */
        internal fun scheduledReminder(activeId: String, alarmId: String, value: Int?): RegistrationVariant? {
            return RegistrationVariant.entries
                .takeIf { continueRegistrationScheduled && activeId == alarmId && continueRegistrationAttemptId == alarmId }
                ?.takeIf { continueRegistrationCount == value }
                ?.getOrNull(continueRegistrationCount)
        }
    }

    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(RecommendationsLog.TAG, "received broadcast")
            // The receiver has no reference to the handler, so it fetches the shared instance and
            // runs its work on the handler's scope.
            val handler = ServiceLocator.getService(RecommendationsHandler::class.java) as RecommendationsHandler
            val scope = handler.scope
            val action = intent.action
            Log.d(RecommendationsLog.TAG, "processAction $action")
            when (action) {
                Actions.HIGH_ACTIVITY_ACTION -> scope.launch { ProcessHighActivityCoroutine(handler).run() }
                Actions.CONTINUE_REGISTRATION_ACTION -> {
                    // Reads back the URI built by createContinueRegistrationIntent: the attempt id
                    // from the scheme-specific part and the stage from the fragment. Missing data
                    // or a non-numeric fragment gives null.
                    val attemptId = intent.data?.schemeSpecificPart
                    val stage = intent.data?.fragment?.toIntOrNull()
                    scope.launch { ProcessContinueRegistrationCoroutine(handler, attemptId, stage).run() }
                }
                Actions.ADD_PHOTO_ACTION -> scope.launch { ProcessAddPhotoCoroutine(handler).run() }
                Intent.ACTION_TIME_CHANGED, Intent.ACTION_BOOT_COMPLETED ->
                    scope.launch { RestartAlarmsCoroutine(handler).run() }
            }
        }
    }

    /**
     * Returns false when the stage is not 4 or no profile is read.
     */
    suspend fun isAvatarMissing(): Boolean {
        // The profile is checked only at registration stage 4
        return registrationRepository.getStageIndex()
            .takeIf { it == 4 }
            ?.let { profileRepository.readProfileFromDatabase(authorizationRepository.currentUserId) }
            ?.let { !it.profileInfo.avatar.isAvatar() } ?: false
    }

    /**
     * Callers do a read-modify-write: load, copy with changes, then pass the result to saveState.
     */
    fun loadState(): Data = sharedDataService.loadData(Data::class.java) ?: Data()

    fun saveState(value: Data) {
        sharedDataService.saveData(Data::class.java, value)
    }

    fun createContinueRegistrationIntent(
        stage: Int,
        attemptId: String?
    ): PendingIntent {
        // For attempt "a1" at stage 2 this gives registration-reminder:a1#2. Different attempts or
        // stages therefore yield distinct PendingIntents even though the request code is always 0.
        val uri = attemptId?.let {
            Uri.fromParts("registration-reminder", it, stage.toString())
        }
        val intent = Intent(context, Receiver::class.java).apply {
            action = Actions.CONTINUE_REGISTRATION_ACTION
            if (uri != null) {
                data = uri
            }
        }
        // Without FLAG_UPDATE_CURRENT, a matching existing PendingIntent is returned as is, which
        // is harmless here because the intent carries no extras.
        val pendingFlags = PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(context, 0, intent, pendingFlags)
    }
}
