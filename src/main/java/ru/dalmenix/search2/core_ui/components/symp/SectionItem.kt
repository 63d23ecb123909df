/*
 * Draws a section name as a rounded badge with a themed fill and outline, and its text inset 8.dp
 * sideways and 6.dp vertically. Colors and typography are read from MainTheme, which the preview
 * wraps around one badge.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun SectionItem(name: String) {
    // Fill and border use the same 12.dp shape so the outline traces the fill's corners; padding
    // is applied last so only the text is inset.
    Box(
        modifier = Modifier
            .background(
                color = MainTheme.colors.backgroundBadge,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = MainTheme.colors.strokeBadge,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            // Upper-case the first letter of the section name
            text = name
                .replaceFirstChar { it.uppercase() },
            style = MainTheme.typography.text14,
            color = MainTheme.colors.textPrimary
        )

    }
}

@Composable
@Preview
private fun SectionHeaderPreview() {
    MainTheme {
        // Shows "section" rendered as "Section".
        SectionItem(name = "section")
    }
}
