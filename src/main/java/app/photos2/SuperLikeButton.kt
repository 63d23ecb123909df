/*
 * Draws a superlike badge: a tinted fire icon on an accent background, followed by a text label in
 * the full form. The isCompact flag switches the shape, the padding and the label together. The
 * compact form shows the icon alone and rounds only the top-start and bottom-end corners.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
@Composable
fun SuperLikeButton(
    modifier: Modifier,
    isCompact: Boolean = false,
) {
    // Background comes before padding, so the colored shape includes the padding. In compact form
    // that is 6.dp on every side of the 20.dp icon, a 32.dp square. The full form uses 8.dp
    // horizontally and 4.dp vertically.
    Row(
        modifier = modifier
            .background(
                LocalAppColors.current.accentBackground,
                if (isCompact) RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp) else RoundedCornerShape(8.dp),
            )
            .then(
                if (isCompact) Modifier.padding(6.dp) else Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icn_24_fire),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalAppColors.current.accent,
        )
        // Without the label the row has a single child, so spacedBy(4.dp) adds no gap in compact
        // form.
        if (!isCompact) {
            Text(
                text = stringResource(id = R.string.fenbefen_superlike),
                color = LocalAppColors.current.accent,
                style = LocalAppTypography.current.caption,
            )
        }
    }
}
