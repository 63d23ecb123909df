/*
 * Draws a section title: a Surface in the header color holds a padded column with its own
 * background, and the text sits inside that.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import mint.dating.R

@Composable
internal fun SectionHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    Surface(
        modifier = modifier,
        color = colorResource(id = R.color.tabor_settings_header_background),
    ) {
        // Padding comes before background, so the inner color is inset 16dp horizontally and 8dp
        // vertically from the Surface edges. The header color stays visible around it as a frame.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(color = colorResource(id = R.color.bg_brand_2_tertiary)),
        ) {
            // This adds a further 12dp/8dp padding inside the inner background.
            Text(
                text = text,
                style = AppTheme.typography.body16Semibold,
                modifier = Modifier
                    .padding(vertical = 8.dp, horizontal = 12.dp),
            )
        }
    }
}
