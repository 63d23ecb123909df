/*
 * Fills a button row with either a 24dp progress spinner or a single-line centred title, followed
 * by an 8dp gap and a 20dp coin icon when enabled; while showProgress is true neither the title
 * nor the icon is drawn.
 */
package app.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.AppThemes
import app.ui.compose.HorizontalSpacer

@Composable
fun RowScope.ShopCoinButtonContent(
    titleText: String,
    showProgress: Boolean,
    isEnabled: Boolean
) {
    if (showProgress) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppThemes.colors.current.progressIndicator,
            strokeWidth = 2.dp
        )
    } else {
        // Weight 1 with fill false lets the title shrink and ellipsize so the coin stays visible,
        // without stretching wider than its text.
        Text(
            titleText,
            Modifier.weight(
                1.0f,
                false,
            ),
            style = AppThemes.shapeMedium.current.button,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )

        // Disabled buttons show the title alone.
        if (isEnabled) {
            HorizontalSpacer(8)

            Image(
                painter = painterResource(R.drawable.pic_coin),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
