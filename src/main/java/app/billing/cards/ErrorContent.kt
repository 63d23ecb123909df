/*
 * Draws a full-screen placeholder under a top bar whose close action calls onBack. The body shows
 * either a spinner or an error text with a retry button. Loading takes precedence, so errorText is
 * ignored while isLoading is true. The composable holds no state of its own, and retrying only
 * calls back to the caller.
 */
package app.billing.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.layout.TopBar
import app.location.ui.StyledButton
import app.theme.AppThemes
import mint.dating.R

@Composable
fun ErrorContent(
    isLoading: Boolean,
    errorText: String?,
    config: CloudsCardUiConfig,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppThemes.shapeSmall.current
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(colors.primary, RectangleShape),
    ) {
        // The toolbar stays in both the loading and the error state, so back is always reachable.
        TopBar(
            title =
                if (AppThemes.isLargeFontScale()) {
                    // Under a large system font scale, the config's adaptive title replaces the
                    // regular title.
                    config.adaptiveTitle
                } else {
                    config.title
                },
            onClose = onBack,
        )
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isLoading) {
                CircularProgressIndicator(color = colors.progressColor)
            } else {
                // A null errorText falls back to the generic billing error title, the same string
                // the payment screen uses as its snackbar title.
                Text(
                    text = errorText ?: stringResource(R.string.billing_error_title),
                    color = colors.textColor,
                )
                // The button only calls onRetry, so the caller must restart loading for the
                // spinner to appear.
                StyledButton(
                    text = stringResource(R.string.no_internet_connection_refresh),
                    onClick = onRetry,
                )
            }
        }
    }
}
