/*
 * Shows the description text on a full-width surface with 16 dp rounded corners, filled with the
 * appTheme colour read from LocalThemeColors.
 */
package app.compose4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors

@Composable
fun Caption(resId: Int, description: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = LocalThemeColors.current.appTheme
    ) {
        // The text has no padding, so it touches the surface edges.
        Text(description)
    }
}
