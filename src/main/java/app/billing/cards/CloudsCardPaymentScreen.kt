/*
 * Renders the card payment screen from one FormState. Loading, an error or a missing kind shows
 * the placeholder view, a Form kind shows the card entry form, and any other kind shows the saved
 * card list. A card list error message appears once in a snackbar and is then reported through
 * onListErrorShown so the caller can clear it. While the state is processing, a spinner sits on
 * top of whatever content is shown.
 */
package app.billing.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.billing.refill.refillCardListScreen
import app.billing.ui.RefillCardScreen
import app.callbacks2.CustomSnackbarHost
import app.clouds.cards.CloudsCardAction
import app.cardform.CardFormEvent
import app.theme.AppThemes
import photo.upload.CustomSnackbarVisuals
import mint.dating.R

@Composable
internal fun CloudsCardPaymentScreen(
    state: FormState,
    config: CloudsCardUiConfig,
    onFormIntent: (CardFormEvent) -> Unit,
    onListIntent: (CloudsCardAction) -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onListErrorShown: () -> Unit,
) {
    val error = state.error
    val snackbarHostState = remember { SnackbarHostState() }
    val errorTitle = stringResource(R.string.billing_error_title)
    // The effect is keyed on the message, so it restarts only when the text changes. A null
    // message returns at once. The same text set twice without being cleared in between does not
    // show a second snackbar.
    LaunchedEffect(state.cards.errorMessage) {
        val message = state.cards.errorMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(
            CustomSnackbarVisuals(
                title = errorTitle,
                message = message,
                duration = SnackbarDuration.Short,
            ),
        )
        // showSnackbar suspends until the snackbar is dismissed or times out, so this callback
        // runs afterwards. If the message changes first, the effect is cancelled and this call is
        // skipped.
        onListErrorShown()
    }
    val colors = AppThemes.shapeSmall.current
    Box(
        Modifier
            .fillMaxSize()
            .background(colors.primary, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        val kind = state.kind
        // Loading and error take precedence over content. A null kind with no loading and no error
        // also lands here and shows the generic error title, because errorText is then null.
        if (state.isLoading || error != null || kind == null) {
            ErrorContent(
                isLoading = state.isLoading,
                errorText = error?.getFirstErrorText(),
                config = config,
                onBack = onBack,
                onRetry = onRetry,
            )
        } else if (kind == FormState.FormKind.Form) {
            RefillCardScreen(
                state = state.formData,
                config = config,
                onIntent = onFormIntent,
            )
        } else {
            // Every kind other than Form falls through to the saved card list.
            refillCardListScreen(
                state = state.cards,
                uiConfig = config,
                onIntent = onListIntent,
            )
        }
        // The host is drawn after the content, so snackbars appear above it along the bottom edge.
        CustomSnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
        // The spinner is drawn last, so it covers both the form and the list while a request is in
        // flight.
        if (state.isProcessing) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colors.progressColor,
            )
        }
    }
}
