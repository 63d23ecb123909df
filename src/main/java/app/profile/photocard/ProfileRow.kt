/*
 * Builds a full-width card row that shows the profile fill label for a progress value, followed by
 * a trailing chevron icon. The whole row, including its padding, is one click target announced as
 * a button.
 */
package app.profile.photocard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.AppThemes

@Composable
fun ChevronRow(
    progress: Float,
    onClick: () -> Unit,
) {
    val colors = AppThemes.localColors.current
    val radius = AppThemes.localShapes.current.card
    // clickable sits after clip and before padding, so the ripple follows the rounded shape and
    // the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.cardBackground, radius)
            .clip(radius)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The primary text colour is provided only around the label, so the chevron keeps its
            // explicit secondary tint.
            CompositionLocalProvider(LocalContentColor provides colors.textPrimary) {
                ProfileFillLabel(progress)
            }
        }

        Spacer(Modifier.width(2.dp))
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_20),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.iconSecondary,
        )
    }
}
