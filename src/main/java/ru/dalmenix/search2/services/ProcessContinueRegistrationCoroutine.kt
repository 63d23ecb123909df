/*
 * Handles a fired continue-registration alarm while the registration stage index is 1, 2 or 3.
 * Without an alarm attempt id it only reschedules; otherwise it checks the alarm against the
 * active attempt and stored state, advances the reminder count, records the shown variant,
 * reschedules and posts a registration event.
 */
package ru.dalmenix.search2.services

import app.events2.RegistrationIntentHandler
import kotlinx.coroutines.launch

internal class ProcessContinueRegistrationCoroutine(
    private val handler: RecommendationsHandler,
    private val attemptId: String?,
    private val registrationStep: Int?,
) {

    suspend fun run() {
        if (handler.registrationRepository.getStageIndex() !in arrayOf(1, 2, 3)) return
        if (attemptId == null) {
            handler.scope.launch {
                ScheduleContinueRegistrationCoroutine(handler, forceAlarm = false).run()
            }
            return
        }
        val attempt = handler.registrationRepository.getRegistrationAttempt() ?: return
        val state = handler.loadState()
        // If scheduledReminder returns null, the method ends here and the state is left unchanged.
        val variant = state.scheduledReminder(
            activeId = attempt.id,
            alarmId = attemptId,
            value = registrationStep,
        ) ?: return
        // Clearing continueRegistrationScheduled before the launch below lets
        // ScheduleContinueRegistrationCoroutine plan the next step instead of returning early.
        handler.saveState(
            state.copy(
                continueRegistrationCount = state.continueRegistrationCount + 1,
                continueRegistrationScheduled = false,
            )
        )
        variant.markShown(handler.metrica, attempt.variant)
        // Plan next alarm session
        handler.scope.launch {
            ScheduleContinueRegistrationCoroutine(handler, forceAlarm = false).run()
        }

        handler.eventBus.post(
            RegistrationIntentHandler(attempt, variant)
        )
    }
}
