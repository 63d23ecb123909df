/*
 * Subscribes to the view model's effect flow and turns each effect into a UI action in the
 * fragment. The action is a snackbar job, the refill screen, a money or information dialog, an
 * error text, or a purchase through the payment connection. invokeSuspend hands a private
 * collector to collect, and emit handles each effect on the collecting coroutine. Only the
 * connected snackbar is launched in the passed scope, so its display does not hold up later
 * effects.
 */
package app.telretec

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import mint.dating.R
import ru.dalmenix.search2.dialogs.InformationDialogFragment
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.dalmenix.structures.enums.Gender
import app.fenbefen.model.ServiceTelreTecState

/**
 * Collects the view model's UI effects and handles them in the fragment.
 */
class TelreTecEventsJob(
    private val scope: CoroutineScope,
    private val fragment: ServiceTelreTecFragment,
    private val flowState: SnackbarHostState,
    private val stateStore: State<ServiceTelreTecState>,
) {

    suspend fun invokeSuspend() {
        val eventCollector = EventCollector(
            scope,
            fragment,
            flowState,
            stateStore,
        )
        // collect returns only when the flow completes or throws, and cancelling the calling
        // coroutine stops all effect handling.
        fragment.vm.eventFlow.collect(eventCollector)
    }

    private class EventCollector(
        private val scope: CoroutineScope,
        private val fragment: ServiceTelreTecFragment,
        private val flowState: SnackbarHostState,
        private val stateStore: State<ServiceTelreTecState>,
    ) : FlowCollector<ServiceTelreTecState.UiEffect> {

        override suspend fun emit(value: ServiceTelreTecState.UiEffect) {
            when (value) {
                // The launched coroutine's own scope is passed to the job's invoke, which makes
                // the snackbar work a child of scope.
                ServiceTelreTecState.UiEffect.ShowConnectedSnackbar -> ShowConnectedMessageJob(fragment, flowState, stateStore).let { scope.launch { it(this) } }
                ServiceTelreTecState.UiEffect.OpenBalanceRefill -> {
                    fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
                }
                is ServiceTelreTecState.UiEffect.ShowNotEnoughMoney -> MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.SERVICE, value.amount).show(fragment.childFragmentManager, null)
                is ServiceTelreTecState.UiEffect.ShowError -> {
                    fragment.transitionManager.showFragmentErrorText(fragment, value.error)
                }
                is ServiceTelreTecState.UiEffect.BuyTelreTec -> {
                    // Country, age group and count come straight from the effect; no result of the
                    // purchase is handled here.
                    fragment.paymentConnection.buyTelreTec(
                        value.country,
                        value.ageGroup,
                        value.count,
                    )
                }
                is ServiceTelreTecState.UiEffect.ShowInfoDialog -> {
                    // Every gender value other than Male gets the female wording.
                    val male = value.gender == Gender.Male
                    // Title and text are both chosen by the same gender check and set before the
                    // dialog is shown.
                    val dialog = InformationDialogFragment()
                    dialog.title = fragment.getString(
                        if (male) R.string.service_fast_fenbefen_for_male_caption
                        else R.string.service_fast_fenbefen_for_female_caption
                    )
                    dialog.text = fragment.getString(
                        if (male) R.string.service_fast_fenbefen_for_male_description
                        else R.string.service_fast_fenbefen_for_female_description
                    )
                    dialog.show(fragment.childFragmentManager, null)
                }
            }
        }
    }

}
