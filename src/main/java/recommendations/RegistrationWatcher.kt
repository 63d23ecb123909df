package recommendations

import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.services.RecommendationsHandler
import ru.dalmenix.search2.services.ScheduleContinueRegistrationCoroutine

/**
 * Plans the continue-registration reminder again whenever the registration stage changes; the
 * scheduler itself skips stages without reminders.
 */
class RegistrationWatcher(private val handler: RecommendationsHandler) : RegistrationRepository.StageListener {

    override fun onStageChanged(stage: Int) {
        handler.scope.launch {
            ScheduleContinueRegistrationCoroutine(handler, forceAlarm = false).run()
        }
    }
}
