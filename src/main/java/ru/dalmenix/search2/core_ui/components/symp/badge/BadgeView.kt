/*
 * Draws one badge as a rounded, tinted row with an optional leading icon and its text. BadgeView
 * asks getIconId for an icon resource for the badge's type, and skips both the icon and its gap
 * when that lookup yields null. Its colors and text style come from MainTheme, which the preview
 * supplies.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun BadgeView(badge: BadgeModel) {
    // Background comes before padding, so the rounded fill covers the padding too; swapping them
    // would shrink the fill to the content bounds.
    Row(
        modifier = Modifier
            .background(BadgeColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The spacer sits inside this block, so a badge without an icon starts flush with its text
        // and has no stray 4dp gap.
        getIconId(badge.type)?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                tint = MainTheme.colors.textWhite
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // Only the first character is uppercased: "height" becomes "Height", and an empty text
        // stays empty.
        Text(
            text = badge.text.replaceFirstChar { it.uppercase() },
            color = MainTheme.colors.textWhite,
            style = MainTheme.typography.text14M
        )
    }
}

@Preview
@Composable
private fun BadgePreview() {
    MainTheme {
        Column(
            modifier = Modifier
                .background(Color.Black)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BadgeView(BadgeModel(BadgeType.Height, "123"))
        }
    }
}

private val BadgeColor = Color(0x99B1B1B1)
