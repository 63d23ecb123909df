/*
 * Routes each one-off effect from the view model's eventFlow to work on the fragment side. The
 * effects are snackbars, opening the refill screen, the not-enough-money dialog, error text and
 * the purchase call. The function suspends for as long as it collects and ends only when the flow
 * completes or the caller's scope is cancelled.
 */
package searchscreen

import androidx.compose.material3.SnackbarHostState
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import service.invisible.ui.ServiceInvisibleStateUi

/**
 * Корутина для обработки эффектов из ServiceInvisibleViewModel.
 *
 * Эта корутина:
 * 1. Собирает эффекты из viewModel.effects
 * 2. Обрабатывает каждый эффект на стороне фрагмента
 */
suspend fun collectInvisibleState(
    scope: CoroutineScope,
    fragment: ServiceInvisibleFragment,
    snackbarHostState: SnackbarHostState
) {
    fragment.viewModel.eventFlow.collect { effect ->
        when (effect) {

            // Показывает Snackbar с сообщением о состоянии невидимки
            is ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowInvisibleStateSnackbar -> {
                // Launched separately because showing a snackbar suspends until it is dismissed.
                // Awaiting it inline would hold back every later effect.
                scope.launch {
                    showInvisibleStateSnackbar(
                        snackbarHostState = snackbarHostState,
                        fragment = fragment,
                        effect = effect
                    )
                }
            }
            ServiceInvisibleStateUi.ServiceInvisibleEffect.OpenBalanceRefill -> {
                fragment.transitionManager.openRefillScreen(fragment.requireActivity(), null)
            }

            is ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowNotEnoughMoney -> {
                // Shown through childFragmentManager so the dialog belongs to this fragment, with
                // no tag. The amount from the effect is passed unchanged.
                MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.SERVICE, effect.amount)
                    .show(fragment.childFragmentManager, null)
            }

            is ServiceInvisibleStateUi.ServiceInvisibleEffect.ShowError -> {
                // Error display is delegated to the transition manager, with the fragment as the
                // place to show it.
                fragment.transitionManager.showFragmentErrorText(fragment, effect.error)
            }

            is ServiceInvisibleStateUi.ServiceInvisibleEffect.BuyInvisible -> {
                // planIndex goes straight to the payment connection, which must already exist from
                // onCreate.
                fragment.paymentConnection.buyInvisible(effect.planIndex)
            }
        }
    }
}
