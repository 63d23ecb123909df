/*
 * Draws one thin bar of a page indicator, light when its page is selected and dimmed black
 * otherwise. The caller supplies the width and placement through the modifier, and the function
 * fixes the height and the outline.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun PageIndicator(
    modifier: Modifier,
    selected: Boolean
) {
    // Selected uses a theme colour; unselected uses black at 40% alpha, which does not follow the
    // theme.
    val background = if (selected) {
        MainTheme.colors.backgroundButtonsWhite
    } else {
        Color.Black.copy(alpha = 0.4f)
    }
    // The caller's modifier comes first; the 4dp rounded background, hairline border and 3dp
    // height are added after it, and the box has no content.
    Box(
        modifier = modifier
            .background(background, RoundedCornerShape(4.dp))
            .border(Dp.Hairline, MainTheme.colors.iconNeutral, RoundedCornerShape(4.dp))
            .height(3.dp),
        contentAlignment = Alignment.TopStart
    ) {

    }
}
