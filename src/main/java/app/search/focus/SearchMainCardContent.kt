/*
 * Builds the advanced search card's content as a ColumnScope composable lambda. It is a full-width
 * row whose text column takes the space left after a fixed 42×40 dp icon box, with a count badge
 * over the icon when badgeCount is positive.
 */
package app.search.focus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.CountBadge
import mint.dating.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
internal fun searchMainCardContent(
    badgeCount: Int,
    isHighlighted: Boolean
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the title and subtitle take whatever width the icon box leaves, so long
        // strings wrap instead of pushing the icon out.
        Column(modifier = Modifier.weight(1f)) {
            val advTitle = stringResource(R.string.advancedSearch)
            Text(
                text = advTitle,
                color = LocalAppColors.current.textPrimary,
                fontWeight = w3.o_2.l,
                style = LocalAppTypography.current.body,
            )
            Text(
                text = stringResource(R.string.search_advanced_filters_subtitle),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.body,
            )
        }

        Box(
            modifier = Modifier.size(42.dp, 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_sympathy_filter),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalAppColors.current.iconAccent,
            )

            // A count of zero or less draws no badge at all.
            if (badgeCount > 0) {
                // при подсветке бейдж сдвигается в правый верхний угол
                val offsetX = if (isHighlighted) 8.dp else 0.dp
                val offsetY = if (isHighlighted) (-8).dp else 0.dp
                // Alignment puts the badge at the box's top-end corner, and the offset then moves
                // it from there: 8 dp right and 8 dp up when highlighted, and not at all
                // otherwise.
                val badgeMod = Modifier.align(Alignment.TopEnd).offset(x = offsetX, y = offsetY)
                CountBadge(
                    badgeCount,
                    badgeMod,
                    0L,
                    0L,
                    a0.f0_2.a(LocalAppColors.current.badgeStroke, 2),
                )
            }
        }
    }
}
