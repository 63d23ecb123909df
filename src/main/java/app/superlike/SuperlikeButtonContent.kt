/*
 * Renders a button's row content as an optional spinner, the label text and an optional coin icon,
 * with 8dp spacers between them. The constructor flags decide which extras appear, and the label
 * colors supply the spinner's color.
 */
package app.superlike

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppButtonColors
import app.theme.AppThemes
import mint.dating.R

internal class SuperlikeButtonContent(
    private val isLoading: Boolean,
    private val label: AppButtonColors,
    private val text: String,
    private val showCoin: Boolean
) {
    @Composable
    operator fun invoke(dialogSurface: RowScope) {
        // The spinner and its trailing spacer appear or disappear together, so the text never has
        // a stray 8dp gap before it.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = label.content,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
        }
        // The text is always drawn; with both flags true the row reads spinner, 8dp, text, 8dp,
        // coin.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = AppThemes.appTheme.current.buttonLabel
        )
        if (showCoin) {
            Spacer(Modifier.width(8.dp))
            // A null content description marks the coin as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
