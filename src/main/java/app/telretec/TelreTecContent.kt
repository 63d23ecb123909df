package app.telretec

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.callbacks2.CustomSnackbarHost
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import app.telretec.screen.TelreTecScreen
import app.theme.AppTheme

/**
 * The fast-fenbefen screen of [fragment]: its view model's state, the effects handled by the
 * fragment, and one snackbar host shared by the screen and the effects.
 */
@Composable
fun TelreTecContent(fragment: ServiceTelreTecFragment) {
    val state = fragment.vm.stateFlow.collectAsState()
    // Created once and reused, so the effects and the host show the same snackbars.
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        TelreTecEventsJob(this, fragment, snackbarHostState, state).invokeSuspend()
    }
    AppTheme {
        Box(Modifier.fillMaxSize()) {
            TelreTecScreen(
                state = state.value,
                onBalanceClick = { fragment.vm.dispatch(UiEvent.BalanceClicked) },
                onCountrySelected = { fragment.vm.dispatch(UiEvent.CountrySelected(it)) },
                onAgeGroupSelected = { fragment.vm.dispatch(UiEvent.AgeGroupSelected(it)) },
                onVariantSelected = { fragment.vm.dispatch(UiEvent.VariantSelected(it)) },
                onInfoClick = { fragment.vm.dispatch(UiEvent.InfoClicked) },
                onBackClick = { fragment.popOrFinish() },
                onPayClick = { fragment.vm.dispatch(UiEvent.PayClicked) },
            )
            CustomSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}
