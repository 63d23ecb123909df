/*
 * Turns the nullable state stream into Compose state and renders CodeMethodChoiceSheetContent
 * inside UiTheme, so each emission recomposes the content with the latest value, null included.
 * The four callbacks pass through unchanged.
 */
package app.auth.methodchoice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.actions2.ContentKind
import app.flow.ListModel
import messenger.MessengerSelectorClosing as MethodChoiceResult
import app.auth.methodchoice.MethodChoiceState
import app.theme.UiTheme

@Composable
fun CodeMethodChoiceSheetHost(stateFlow: ListModel<MethodChoiceState?>, onMethodChosen: (MethodChoiceResult) -> Unit, onResendCode: () -> Unit, onCancel: () -> Unit, onReasonPicked: (ContentKind) -> Unit) {
    val uiState by stateFlow.collectAsState()
    UiTheme {
        CodeMethodChoiceSheetContent(
            uiState,
            onMethodChosen,
            onResendCode,
            onCancel,
            onReasonPicked
        )
    }
}
