/*
 * Wraps caller-supplied composable content in a full-width surface with 16 dp rounded corners and
 * the appTheme colour; DetailList uses it as its card.
 */
package app.compose4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors

@Composable
fun CardSection(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, and fillMaxWidth is always appended after it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = LocalThemeColors.current.appTheme,
        content = content
    )
}
