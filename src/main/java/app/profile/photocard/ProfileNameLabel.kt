/*
 * Shows a name inside a small rounded, bordered chip, with the first character upper-cased and the
 * rest left as given.
 */
package app.profile.photocard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import java.util.Locale

@Composable
fun TextWithIcon(name: String) {
    Box(
        modifier = Modifier
            .background(LocalAppColors.current.backgroundSecondary, RoundedCornerShape(12.dp))
            .border(1.dp, LocalAppColors.current.borderPrimary, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp)
    ) {
        // Capitalizes the first letter of the name
        val displayName = if (name.isNotEmpty()) {
            // Locale.ROOT keeps the result the same on every device locale, e.g. "anna" becomes
            // "Anna"; uppercase returns a String, so one character may become more, as 'ß' becomes
            // "SS".
            name[0].uppercase(Locale.ROOT) + name.substring(1)
        } else {
            // An empty name is shown as is, since name[0] would throw on it.
            name
        }

        Text(
            text = displayName,
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.caption
        )
    }
}
