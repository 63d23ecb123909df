/*
 * Restarts WebRtcCallService from the main coroutine scope and picks its intent extras by whether
 * the app is in the foreground. Each startCall cancels any pending start job and stops the running
 * service first, so only the latest request can start it. In the background, it waits for the
 * service to report that it has stopped. In the foreground, it checks permissions and then starts
 * the service after one second.
 */
package app.webrtc

import account.TransitionManager
import android.content.Intent
import app.links.MainApplication2
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search2.activities.call.WebRtcCallService
import ru.dalmenix.search2.activities.permissions.BasePermissionActivity
import ru.dalmenix.search2.activities.permissions.WebRtcLockScreenPermissionActivity
import ru.dalmenix.search2.activities.permissions.WebRtcVoicePermissionActivity
import ru.dalmenix.search2.repositories.ActivityTracker

class CallServiceAdapter(
    private val context: MainApplication2,
    private val settingsRepository: ActivityTracker,
    private val actionHandler: TransitionManager
) {
    private val scope = MainScope()
    private var callJob: Job? = null

    /**
     * @return true if a service start was scheduled, false if required permissions are missing
     */
    fun startCall(): Boolean {
        // Stop create service timer
        callJob?.cancel()
        callJob = null
        // Stop last service
        context.stopService(Intent(context, WebRtcCallService::class.java))
        if (!settingsRepository.inForeground) {
            callJob = scope.launch {
                // Increase service priority
                var tries = 3
                // Makes at most three checks, waiting 1 s each time isRunning is true. If the
                // service is still running after all three, the loop ends without starting it,
                // though startCall has already returned true.
                while (tries-- > 0) {
                    if (WebRtcCallService.isRunning) { // Ждём выключение сервиса перед включением
                        delay(1000L)
                        continue
                    }
                    // Foreground state is checked again after the wait. If the app has come
                    // forward, nothing starts and the loop breaks.
                    if (!settingsRepository.inForeground) {
                        val s = Intent(context, WebRtcCallService::class.java)
                        s.putExtra("HIGH_ARG", true)
                        s.putExtra("MIC_ARG", false)
                        context.startForegroundService(s)
                    }
                    break
                }
            }
            return true
        } else {
            val hasVoicePermissions = BasePermissionActivity.permissionChecker.hasPermissions(context, WebRtcVoicePermissionActivity.requiredPermissions)
            val hasLockScreenPermission = WebRtcLockScreenPermissionActivity.MiuiPermissionHelper.isMiuiPermissionAllowed(context)
            if (!hasVoicePermissions || !hasLockScreenPermission) {
                context.stopService(Intent(context, WebRtcCallService::class.java))
                return false
            } else {
                callJob = scope.launch {
                    // Gives the stopped service one second to shut down, then starts it only if
                    // the app is still in the foreground.
                    delay(1000L)
                    if (settingsRepository.inForeground) {
                        val s = Intent(context, WebRtcCallService::class.java)
                        s.putExtra("HIGH_ARG", false)
                        s.putExtra("MIC_ARG", true)
                        context.startForegroundService(s)
                    }
                }
                return true
            }
        }
    }
}
