/*
 * Starts the call foreground service in one of two modes, depending on whether the app is in the
 * foreground, and stops it. callService first cancels any pending launch and stops a running
 * service. In the foreground, if both permission checks pass, it schedules a microphone-mode start
 * one second later. In the background it schedules a high-mode start that waits up to three times
 * for a previous instance to finish. Pending work lives in the single job field, so each call
 * replaces the previous one, and callServiceWithIncomeOffer adds opening the call screen on top.
 */
package ru.dalmenix.search2.adapters

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.call.WebRtcCallService
import ru.dalmenix.search2.activities.permissions.WebRtcLockScreenPermissionActivity
import ru.dalmenix.search2.activities.permissions.WebRtcVoicePermissionActivity
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search.services.TransitionManager

class CallServiceAdapter(
    private val context: Context,
    private val activityCountersRepository: ActivityTracker,
    private val transitionManager: TransitionManager,
    private val scope: CoroutineScope = MainScope()
) {
    /**
     * The only pending delayed start; it is cancelled at the top of every callService call, so
     * this adapter has at most one start pending.
     */
    private var job: Job? = null

    /**
     * Returns true whenever a start was scheduled, which is every background call or a foreground
     * call with both permissions; true does not mean the service started, because the coroutine
     * rechecks state before starting it.
     */
    fun callService(): Boolean {
        job?.cancel()
        job = null
        // Any running instance is stopped before a new one is requested; the background branch
        // then polls isRunning until it is gone.
        stopService()
        val appForegroundState = activityCountersRepository.isInForeground()
        if (appForegroundState) {
            // The microphone permissions of the voice permission screen, and the MIUI lock-screen
            // permission (granted on other ROMs).
            val vperm = WebRtcVoicePermissionActivity.requiredPermissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            val nperm = WebRtcLockScreenPermissionActivity.MiuiPermissionHelper.isMiuiPermissionAllowed(ContextWrapper(context))

            if (vperm && nperm) {
                // start the microphone service after a second if the app is still in foreground
                job = scope.launch {
                    delay(1_000)
                    // Rechecked after the delay, so if the app leaves the foreground within that
                    // second nothing is started.
                    if (activityCountersRepository.isInForeground()) {
                        val intent = Intent(context, WebRtcCallService::class.java)
                        // Foreground mode sends HIGH_ARG false and MIC_ARG true; the background
                        // branch sends the opposite pair.
                        intent.putExtra("HIGH_ARG", false)
                        intent.putExtra("MIC_ARG", true)
                        ContextCompat.startForegroundService(context, intent)
                    }
                }
                return true
            }
        } else {
            // The permission checks are skipped on this path.
            job = scope.launch {
                // up to 3 attempts, waiting a second each time while the previous service is still alive
                var attempts = 3
                while (attempts > 0) {
                    attempts--
                    if (WebRtcCallService.isRunning) {
                        delay(1_000)
                    } else if (!activityCountersRepository.isInForeground()) {
                        val intent = Intent(context, WebRtcCallService::class.java)
                        intent.putExtra("HIGH_ARG", true)
                        intent.putExtra("MIC_ARG", false)
                        ContextCompat.startForegroundService(context, intent)
                        break
                    } else {
                        break
                    }
                }
            }
            return true
        }

        // Reached only when the app is in the foreground and a permission check failed.
        stopService()
        return false
    }

    /**
     * Example: in the background callService returns true and nothing is opened, giving true; in
     * the foreground with a missing permission callService returns false but the call screen still
     * opens, so the result is true.
     */
    fun callServiceWithIncomeOffer(profileId: Long): Boolean {
        val foreground = callService()
        val open = if (activityCountersRepository.isInForeground()) {
            transitionManager.openVoipCall(context, profileId, false)
            true
        } else {
            false
        }
        return foreground || open
    }

    fun stopService() {
        context.stopService(Intent(context, WebRtcCallService::class.java))
    }
}
