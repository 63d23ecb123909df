/*
 * Shows the message in a snackbar only when its id is positive and its text is not blank;
 * onDismiss runs first because showSnackbar suspends.
 */
package app.superlike

import androidx.compose.material3.SnackbarHostState

internal suspend fun SuperlikeMessageEffect(
    data: SuperlikeSheetData,
    onDismiss: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val msgId = data.messageId
    val msg = data.message
    if (msgId > 0 && !msg.isBlank()) {
        onDismiss()
        snackbarHostState.showSnackbar(msg)
    }
}
