/*
 * Shows the profile fill progress inside a card plate that can be tapped to run content until the
 * progress rounds to complete.
 */
package app.profile.photocard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.CardPlate
import kotlin.math.roundToInt
import app.theme.AppThemes

@Composable
fun WeightBar(
    progress: Float,
    content: () -> Unit
) {
    // Example: progress 0.994 rounds to 99 and stays clickable, while 0.996 rounds to 100 and
    // disables both the plate and the click.
    val percent = (100 * progress).roundToInt()

    val indeterminate = percent >= 100

    CardPlate(
        contentPadding = PaddingValues(0.dp),
        enabled = !indeterminate
    ) {
        val colors = AppThemes.localColors.current
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = !indeterminate, onClick = content)
                .padding(horizontal = 16.dp)
                .padding(top = 14.dp, bottom = 18.dp)
        ) {
            CompositionLocalProvider(LocalContentColor provides colors.textPrimary) {
                ProfileFillProgress(percent, progress)
            }
        }
    }
}
