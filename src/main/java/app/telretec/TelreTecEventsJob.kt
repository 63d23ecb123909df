package app.telretec

import app.dialog.ConfirmDialog
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui.bottomsheet.x2_2
import androidx.compose.runtime.r4_2
import ru.dalmenix.structures.enums.Gender
import app.fenbefen.model.ServiceTelreTecState

/**
 * Собирает UI-эффекты view model и обрабатывает их во фрагменте
 */
class TelreTecEventsJob(
    private val scope: CoroutineScope,
    private val fragment: TelreTecFragment,
    private val flowState: x2_2,
    private val stateStore: r4_2<ServiceTelreTecState>,
) {

    /**
     * Suspends for as long as the effects flow is collected, so it returns only when that flow
     * completes or the calling coroutine is cancelled.
     */
    suspend fun invokeSuspend() {
        val eventCollector = EventCollector(
            scope,
            fragment,
            flowState,
            stateStore,
        )
        // Effects are handled one at a time, in the order they are emitted.
        fragment.getViewModel().uiEffects.collect(eventCollector)
    }

    private class EventCollector(
        private val scope: CoroutineScope,
        private val fragment: TelreTecFragment,
        private val flowState: x2_2,
        private val stateStore: r4_2<ServiceTelreTecState>,
    ) : FlowCollector<ServiceTelreTecState.UiEffect> {

        override suspend fun emit(value: ServiceTelreTecState.UiEffect) {
            when (value) {
                // The snackbar job is launched in its own coroutine, so emit returns at once and
                // later effects are not held up while it runs.
                ServiceTelreTecState.UiEffect.ShowConnectedSnackbar -> ShowConnectedMessageJob(fragment, flowState, stateStore).let { scope.launch { it.run() } }
                ServiceTelreTecState.UiEffect.OpenBalanceRefill -> {
                    fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
                }
                is ServiceTelreTecState.UiEffect.ShowNotEnoughMoney -> MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.SERVICE, value.amount).show(fragment.childFragmentManager, null)
                is ServiceTelreTecState.UiEffect.ShowError -> {
                    fragment.transitionManager.showFragmentErrorText(fragment, value.error)
                }
                is ServiceTelreTecState.UiEffect.BuyTelreTec -> {
                    fragment.paymentConnection.buyTelreTec(
                        country = value.country,
                        ageGroup = value.ageGroup,
                        count = value.count,
                    )
                }
                is ServiceTelreTecState.UiEffect.ShowInfoDialog -> {
                    // Every gender value other than Male gets the female help topic.
                    val helpTopic = when (value.gender) {
                        Gender.Male -> ConfirmDialog.HelpTopic.LIKES_MALE
                        else -> ConfirmDialog.HelpTopic.LIKES_FEMALE
                    }
                    // The dialog is attached to the child fragment manager with no tag.
                    ConfirmDialog.newInstance(helpTopic, "").show(fragment.childFragmentManager, null)
                }
            }
        }
    }

}
