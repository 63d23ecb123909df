/*
 * Chooses ProfileAgeRow when the theme reports a large font scale and ProfileAgeSummary otherwise,
 * passing both the same label and compact flag.
 */
package profile.day.configuration

import androidx.compose.runtime.Composable
import app.theme.AppThemes

@Composable
internal fun StatusLabelContent(
    isCompact: Boolean,
    labelText: String,
) {
    if (AppThemes.isLargeFontScale()) {
        ProfileAgeRow(label = labelText, isCompact = isCompact)
    } else {
        ProfileAgeSummary(label = labelText, isCompact = isCompact)
    }
}
