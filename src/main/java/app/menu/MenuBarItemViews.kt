/*
 * Draws menu rows in Compose. drawItem lays out an icon, a title that takes the leftover width, an
 * optional uppercase new tag and an optional counter badge built by drawCounter. countFor looks up
 * a row's count in a map keyed by CounterType.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.data.filters.MenuItemType
import app.theme.LocalTypography
import app.theme.ThemeColors
import androidx.compose.foundation.layout.Spacer
import mint.dating.R
import ru.dalmenix.search2.data.enums.CounterType

/**
 * Draws a count in a pill-shaped badge on the theme background, padded 6dp horizontally and 2dp
 * vertically.
 */
@Composable
fun drawCounter(
    count: Int,
    style: TextStyle = LocalTypography.current.caption,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(ThemeColors.current.background, CircleShape)
            .padding(6.dp, 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Counts above 99 show the max_counter_label string instead of digits. For example, 100
        // shows that label and 99 shows "99".
        val text = if (count > 99) stringResource(R.string.max_counter_label) else count.toString()
        Text(
            text,
            color = ThemeColors.current.text,
            style = style,
        )
    }
}

/**
 * Full-width row that is clickable as a button, with the type's title as its click label. The
 * icon's contentDescription is null, so screen readers rely on the title text.
 */
@Composable
fun drawItem(item: MenuBarItem, onClick: () -> Unit) {
    val type = item.type
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(
                onClickLabel = stringResource(type.titleRes),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(20.dp, 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) makes the title fill the width left over after the icon, which pushes the tag
        // and counter to the row's end.
        Text(
            text = stringResource(type.titleRes),
            modifier = Modifier.weight(1f, fill = true),
            color = ThemeColors.current.textPrimary,
            style = LocalTypography.current.text14,
        )
        if (item.isNew) {
            Text(
                text = stringResource(R.string.new_tag).uppercase(),
                modifier = Modifier
                    .background(colorResource(R.color.tabor_base_inline_secondary_background), RoundedCornerShape(64.dp))
                    .padding(8.dp, 2.dp),
                color = ThemeColors.current.text,
                style = LocalTypography.current.text12,
            )
        }
        // The counter appears only when the type has a counterType and the count is positive, so a
        // 0 from countFor hides it.
        if (type.counterType != null && item.count > 0) {
            drawCounter(item.count)
        }
    }
}

/**
 * Returns map[counterType], or 0 when the type has no counterType or the map lacks that key. For
 * example, an empty map always gives 0.
 */
fun countFor(type: MenuItemType, map: Map<CounterType, Int>): Int = type.counterType?.let { map[it] ?: 0 } ?: 0
