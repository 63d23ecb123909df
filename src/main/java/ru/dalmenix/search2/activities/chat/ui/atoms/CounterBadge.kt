/*
 * Draws a round counter badge. A box at least 18 dp wide and tall is filled with the given
 * background in a circle shape and holds the count centered as 12-unit text with fixed padding.
 * Wider text such as "99+" stretches the box past 18 dp, which turns the circle into a pill. A
 * light and dark preview shows two sample counts.
 */
package ru.dalmenix.search2.activities.chat.ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
fun CounterBadge(
    count: Int,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // colored background, and any size it sets bounds the 18 dp minimums.
    Box(
        modifier = Modifier
            .then(modifier)
            .widthIn(min = 18.dp)
            .heightIn(min = 18.dp)
            .background(color = backgroundColor, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Counts above 99 are shown as "99+"
        val text = if (count > 99) "99+" else count.toString()
        // Font size is given in dp so that it ignores the user's font scale
        val style = TextStyle(
            fontSize = with(LocalDensity.current) { 12.dp.toSp() },
            fontWeight = FontWeight.W400,
        ).verticalAlignment()
        // Worked values: count 150 shows "99+", count 53 shows "53", and a negative count such as
        // -3 shows "-3" because it is not above 99.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = textColor,
            style = style,
        )
    }
}

@PreviewLightDark
@Composable
private fun DemoPreview() {
    PreviewColumn {
        val styles = LocalChatStyles.current
        CounterBadge(
            count = 1,
            textColor = styles.badgeColors.first,
            backgroundColor = styles.badgeColors.second,
        )
        CounterBadge(
            count = 53,
            textColor = styles.badgeColors.first,
            backgroundColor = styles.badgeColors.second,
        )
    }
}
