/*
 * Plans the next continue-registration alarm for the current attempt while the registration stage
 * index is 1, 2 or 3. Stored state belongs to one attempt id; a new attempt cancels the old
 * pending alarm and restarts the count at zero. The count picks the RegistrationVariant entry
 * whose delay sets the alarm, and planning stops once the count passes the last entry.
 */
package ru.dalmenix.search2.services

import android.app.AlarmManager
import android.util.Log
import app.events2.RegistrationVariant
import org.joda.time.DateTime
import recommendations.TAG

internal class ScheduleContinueRegistrationCoroutine(
    private val handler: RecommendationsHandler,
    private val forceAlarm: Boolean,
) {

    suspend fun run() {
        Log.d(TAG, "scheduleContinueRegistration")

        val alarmManager = handler.alarmManager

        if (handler.registrationRepository.getStageIndex() !in arrayOf(1, 2, 3)) return
        val attempt = handler.registrationRepository.getRegistrationAttempt() ?: return
        val attemptId = attempt.id

        val state = run {
            val state = handler.loadState()
            if (state.continueRegistrationAttemptId != attemptId) {
                if (state.continueRegistrationScheduled) {
                    // The old intent is built from the stored count and attempt id, the same
                    // inputs used when that alarm was set, so cancel can match it.
                    val oldIntent = handler.createContinueRegistrationIntent(
                        stage = state.continueRegistrationCount,
                        attemptId = state.continueRegistrationAttemptId
                    )
                    alarmManager?.cancel(oldIntent)
                }
                // The reset state is kept only in memory here; it is saved together with the new
                // alarm time below.
                state.copy(
                    continueRegistrationCount = 0,
                    continueRegistrationScheduled = false,
                    continueRegistrationAttemptId = attemptId,
                )
            } else {
                state
            }
        }

        val step = RegistrationVariant.entries.getOrNull(state.continueRegistrationCount) ?: return
        val intent = handler.createContinueRegistrationIntent(state.continueRegistrationCount, attemptId)

        // An alarm that is already planned is left alone, except that forceAlarm, as passed on
        // restart, sets it again at the stored time.
        if (state.continueRegistrationScheduled) {
            if (forceAlarm) {
                alarmManager?.set(
                    AlarmManager.RTC_WAKEUP,
                    state.continueRegistrationTime,
                    intent
                )
            }
            return
        }

        val time = DateTime.now().plusMinutes(step.delayMinutes)
        Log.d(TAG, "scheduleContinueRegistration scheduled at $time")

        handler.saveState(
            state.copy(
                continueRegistrationScheduled = true,
                continueRegistrationTime = time.millis,
            )
        )
        alarmManager?.set(
            AlarmManager.RTC_WAKEUP,
            time.millis,
            intent
        )
    }
}
