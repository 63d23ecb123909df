package app.events2

import authorization.AuthorizationScreenVariant
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * The reminders sent to a user who left registration unfinished, in the order they are scheduled:
 * 15 minutes, 60 minutes and 24 hours after it. Each has the boolean extra that marks the
 * registration screen's intent as opened from it, and its shown and opened metrics.
 *
 * Each nested action passes its nullable screen variant unchanged to one MetricaRepository method
 * and keeps no state.
 */
enum class RegistrationVariant(
    val key: String,
    val delayMinutes: Int,
    private val shownAction: (MetricaRepository, AuthorizationScreenVariant?) -> Unit,
    /** Reports that the reminder was opened. */
    val metricsAction: (MetricaRepository, AuthorizationScreenVariant?) -> Unit,
) {
    Push15m("registration_reminder_15m", 15, RegPush15mAction.instance, RegPush15mClickAction.instance),
    Push60m("registration_reminder_60m", 60, RegPush60mAction.instance, RegPush60mClickAction.instance),
    Push24h("registration_reminder_24h", 24 * 60, RegPush24hAction.instance, RegPush24hClickAction.instance);

    /** Reports that the reminder was shown. */
    fun markShown(metrica: MetricaRepository, variant: AuthorizationScreenVariant?) {
        shownAction(metrica, variant)
    }

    /**
     * A null screenVariant is passed through as is and is never checked here.
     */
    class RegPush15mAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush15m(screenVariant)
        }

        companion object {
            /**
             * Created once with the companion and reusable, since the action has no fields.
             */
            val instance = RegPush15mAction()
        }
    }

    /**
     * Pairs with RegPush15mAction but calls the click method instead.
     */
    class RegPush15mClickAction : Function2<MetricaRepository,AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush15mClick(screenVariant)
        }

        companion object {
            val instance = RegPush15mClickAction()
        }
    }

    /**
     * Same shape as the 15m pair, calling the 60m repository methods.
     */
    class RegPush60mAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush60m(screenVariant)
        }

        companion object {
            val instance = RegPush60mAction()
        }
    }

    class RegPush60mClickAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush60mClick(screenVariant)
        }

        companion object {
            val instance = RegPush60mClickAction()
        }
    }

    /**
     * Same shape again, calling the 24h repository methods.
     */
    class RegPush24hAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush24h(screenVariant)
        }

        companion object {
            val instance = RegPush24hAction()
        }
    }

    class RegPush24hClickAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,screenVariant: AuthorizationScreenVariant?) {
            metricaRepository.regpush24hClick(screenVariant)
        }

        companion object {
            val instance = RegPush24hClickAction()
        }
    }
}
