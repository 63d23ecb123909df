/*
 * Draws a full-width 16dp strip in the theme's card colour with only its bottom corners rounded,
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
fun LazyItemScope.IdeaBottomCornersBackground() {
    // The height equals the 16dp corner radius, so each rounded corner spans the strip's full
    // height and no square edge shows beneath it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                MainTheme.colors.backgroundCard,
                shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            )
    )
}
