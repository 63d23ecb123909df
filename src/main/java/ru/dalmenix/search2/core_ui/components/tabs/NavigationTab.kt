/*
 * Draws one material tab whose label style switches with isSelected, plus an optional count badge
 * after the label. Clicks go straight to the caller's onClick.
 */
package ru.dalmenix.search2.core_ui.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
fun NavigationTab(
    label: String,
    isSelected: Boolean,
    labelStyle: TextStyle,
    labelSelectedStyle: TextStyle,
    badgeNumber: Int?,
    badgeStyle: TextStyle,
    onClick: () -> Unit
) {
    Tab(
        selected = isSelected,
        onClick = onClick
    ) {
        // The fixed 44dp height and 120dp minimum width keep every tab the same height and stop
        // short labels from shrinking it. The content is centered both ways.
        Row(
            modifier = Modifier
                .height(44.dp)
                .widthIn(min = 120.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 stops a long label from wrapping past the fixed 44dp row height.
            Text(
                text = label,
                maxLines = 1,
                style = if (isSelected) labelSelectedStyle else labelStyle
            )
            // A null, zero or negative count becomes null, so neither the spacer nor the badge is
            // drawn. For example, 0 hides the badge and 3 shows it.
            val badge = badgeNumber.takeIf { it != null && it > 0 }
            if (badge != null) {
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                // The badge is 18dp tall and at least 18dp wide, with a 9dp corner radius. One
                // digit gives a circle, and wider text stretches it into a pill. It is lifted 1dp.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .widthIn(18.dp)
                        .offset(y = (-1).dp)
                        .background(MainTheme.colors.badgeBg, RoundedCornerShape(9.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Counts above 99 show as "+99". For example, 100 shows "+99" and 99 shows
                    // "99".
                    Text(
                        text = if (badge > 99) "+99" else badge.toString(),
                        style = badgeStyle.verticalAlignment(),
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                    )
                }
            }
        }
    }
}
