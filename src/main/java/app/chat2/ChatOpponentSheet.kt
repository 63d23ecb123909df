/*
 * Shows the chat opponent's top-bar content inside an AppScaffold, handing all state and callbacks
 * straight to ChatTopBarContent, while onClose runs when the scaffold is dismissed.
 */
package app.chat2

import androidx.compose.runtime.Composable
import app.compose2.AppScaffold
import app.uistate.OpponentState
import app.uistate.OwnerState
import app.uistate.SocialEvent
import kotlinx.coroutines.flow.Flow

@Composable
fun showSheet(
    opponentState: OpponentState,
    ownerState: OwnerState,
    newMessagesAllAmount: Flow<Int>,
    onProfile: () -> Unit,
    onInbox: () -> Unit,
    onAction: (SocialEvent) -> Unit,
    onClose: () -> Unit,
) {
    AppScaffold(
        onDismiss = onClose
    ) {
        ChatTopBarContent(
            opponentState,
            onProfile,
            newMessagesAllAmount,
            onInbox,
            ownerState,
            onAction,
        )
    }
}
