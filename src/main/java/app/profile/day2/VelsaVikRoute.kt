/*
 * Connects the view model to its screen. It collects state for rendering and listens to one-off
 * effects: ShowPricesEffect shows a snackbar here, and every other effect goes to onEvent. It also
 * dispatches Init once on entering composition.
 */
package app.profile.day2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import location.filter.LocationFilterViewModel
import mint.dating.R
import photo.upload.CustomSnackbarVisuals
import ru.dalmenix.search2.features.profile_day.VelsaVikScreen
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

@Composable
fun VelsaVikRoute(
    viewModel: VelsaVikViewModel,
    locationViewModel: LocationFilterViewModel,
    onEvent: suspend (VelsaVikViewModel.VelsaVikEffect) -> Unit,
    onRefillBalance: () -> Unit,
    onClose: () -> Unit,
    onRulesClick: (VelsaVikViewModel.PriceSection) -> Unit
) {
    // Recomposes whenever the state flow emits, and the latest value is passed to the screen as
    // country.
    val country by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Remembered so that the effect collector and the screen share one host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Restarts collection if viewModel or context changes. Because showSnackbar suspends until the
    // snackbar is dismissed, effects that arrive meanwhile wait in order.
    LaunchedEffect(viewModel, context) {
        viewModel.effects.collect { event ->
            when(event) {
                is VelsaVikViewModel.VelsaVikEffect.ShowPricesEffect -> {
                    snackbarHostState.showSnackbar(
                        CustomSnackbarVisuals(
                            title = context.getString(R.string.fragment_profile_day_bought_title),
                            message = context.getString(
                                if(event.isFemale)
                                    R.string.fragment_profile_day_bought_text_women
                                else
                                    R.string.fragment_profile_day_bought_text_men
                            ),
                            duration = SnackbarDuration.Short
                        )
                    )
                }
                else -> {
                    onEvent(event)
                }
            }
        }
    }
    // Keyed on Unit, so Init is not dispatched again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(VelsaVikViewModel.Action.Init)
    }
    // Keeps the callback's identity stable until viewModel or onRefillBalance changes.
    val onRefill = remember(viewModel, onRefillBalance) { { onRefillBalance() } }
    VelsaVikScreen(
        country = country,
        snackbarHostState = snackbarHostState,
        location = locationViewModel,
        onRefillBalance = onRefill,
        onClose = onClose,
        onRulesClick = onRulesClick,
        onOptionSelected = viewModel::dispatch
    )
}
