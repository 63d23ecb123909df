/*
 * Draws one full-width row with an icon, a title and, when a fraction is given, a "+N%" label
 * after the title. The fraction is turned into percent text once per distinct fraction value, and
 * a null fraction leaves out both the label and its spacer.
 */
package app.profile.photocard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.emphasized
import java.text.DecimalFormat

@Composable
fun TextComposable(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    fraction: Float? = null
    ) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().then(modifier)
    ) {
        Image(
            painter = icon,
            contentDescription = null
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = title,
            color = LocalAppColors.current.textSecondary,
            style = emphasized(LocalAppTypography.current.title),
            modifier = Modifier.weight(1.0f, fill = false)
        )

        // Fraction shown as a percentage with at most one decimal
        val percent = remember(fraction) {
            // For example 0.125 becomes 12.5 and prints "12.5", and 0.1 prints "10" since "#"
            // drops a zero decimal; DecimalFormat uses the default locale's symbols, so the
            // separator can be a comma.
            fraction?.let { DecimalFormat("0.#").format(it * 100) }
        }
        if (percent != null) {
            Spacer(Modifier.width(4.dp))

            Text(
                text = "+$percent%",
                color = LocalAppColors.current.colorLightTertiary14M,
                style = emphasized(LocalAppTypography.current.label)
            )
        }
    }
}
