/*
 * Draws an indeterminate linear progress bar, full width and 4 dp tall, in the theme's progress
 * color, with the caller's modifier applied first.
 */
package app.photo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appTheme
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    LinearProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        color = appTheme.current.progressColor
    )
}
