package app.events2

import authorization.AuthorizationScreenVariant
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * Each nested action passes its nullable screen variant unchanged to one MetricaRepository method
 * and keeps no state.
 */
class RegistrationVariant {
    /**
     * A null param is passed through as is and is never checked here.
     */
    class RegPush15mAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush15m(param)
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
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush15mClick(param)
        }

        companion object {
            val instance = RegPush15mClickAction()
        }
    }

    /**
     * Same shape as the 15m pair, calling the 60m repository methods.
     */
    class RegPush60mAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush60m(param)
        }

        companion object {
            val instance = RegPush60mAction()
        }
    }

    class RegPush60mClickAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush60mClick(param)
        }

        companion object {
            val instance = RegPush60mClickAction()
        }
    }

    /**
     * Same shape again, calling the 24h repository methods.
     */
    class RegPush24hAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush24h(param)
        }

        companion object {
            val instance = RegPush24hAction()
        }
    }

    class RegPush24hClickAction : Function2<MetricaRepository, AuthorizationScreenVariant?, Unit> {
        override fun invoke(metricaRepository: MetricaRepository,param: AuthorizationScreenVariant?) {
            metricaRepository.regpush24hClick(param)
        }

        companion object {
            val instance = RegPush24hClickAction()
        }
    }
}
