/*
 * Draws a full-width 16dp strip in the theme's card colour with only its top corners rounded,
 * callable only inside a lazy list item.
 */
package ru.dalmenix.search2.activities.ideas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun LazyItemScope.IdeaTopCornersBackground() {
    // The height matches the 16dp radius, so the rounding fills the whole strip and its bottom
    // edge stays straight.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                MainTheme.colors.backgroundCard,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    )
}
