/*
 * Draws a single-line text label on a pill-shaped background whose colour comes from the caller
 * or, when none is given, from the theme.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
fun StatusBubble(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    // The background comes after the caller's modifier in the chain, so padding the caller adds
    // stays outside the tinted shape.
    Box(
        modifier = modifier
            .background(color ?: MainTheme.colors.profileBubbleBg, CircleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // This padding sits inside the background, so the tint extends 12 dp beside and 6 dp above
        // and below the text; long text ends in an ellipsis instead of wrapping.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = LocalTextStyle.current.verticalAlignment()
        )
    }
}
