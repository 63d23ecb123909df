/*
 * Gives AuthorizationHeader a Content entry that hands enabled, modifier and content straight to
 * AuthScreenLayout.
 */
package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AuthorizationHeader.Content(
    enabled: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    AuthScreenLayout(enabled, modifier, content)
}
