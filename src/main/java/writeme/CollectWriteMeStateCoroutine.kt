/*
 * Collects one-shot effects from the screen's view model and turns each into a UI action on the
 * owning PaymentScreen: a snackbar, a not-enough-money dialog, the balance refill screen, a
 * purchase through the payment connection, or an error text. collectWriteMeState suspends for as
 * long as the flow is collected, so the caller must run it in a coroutine tied to the screen's
 * lifetime.
 */
package writeme

import androidx.compose.material3.SnackbarHostState
import ru.dalmenix.search2.core_ui.components.chat.RecordingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mint.dating.R
import photo.upload.CustomSnackbarVisuals
import writememodel.ServiceWriteMeState

class CollectWriteMeStateCoroutine(
    private val scope: CoroutineScope,
    private val fragment: PaymentScreen,
    private val snackbarHost: SnackbarHostState,
) {
    suspend fun collectWriteMeState() {
        fragment.viewModel.eventFlow.collect { event: ServiceWriteMeState.ServiceWriteMeEffect ->
            when (event) {
                ServiceWriteMeState.ServiceWriteMeEffect.ShowBoughtSnackbar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                    // coroutine; awaiting it inline would hold back every later effect.
                    scope.launch {
                        snackbarHost.showSnackbar(
                            CustomSnackbarVisuals(
                                title = fragment.getString(R.string.service_invisible_snackbar_enabled_title),
                                message = fragment.getString(R.string.write_me_service_bought),
                            ),
                        )
                    }
                }

                is ServiceWriteMeState.ServiceWriteMeEffect.ShowNotEnoughMoney -> {
                    // The dialog gets the amount carried by the effect and is attached to the
                    // screen's child fragment manager.
                    RecordingState.newInstance(
                        RecordingState.RecordingType.SERVICE,
                        event.amount,
                        null,
                    ).show(fragment.childFragmentManager, null)
                }

                ServiceWriteMeState.ServiceWriteMeEffect.OpenBalanceRefill -> {
                    fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
                }

                is ServiceWriteMeState.ServiceWriteMeEffect.BuyWriteMe -> {
                    fragment.paymentConnection.buyWriteMe(event.country, event.ageGroup, event.count)
                }

                is ServiceWriteMeState.ServiceWriteMeEffect.ShowError -> {
                    fragment.transitionManager.showFragmentErrorText(fragment, event.error)
                }
            }
        }
    }
}
