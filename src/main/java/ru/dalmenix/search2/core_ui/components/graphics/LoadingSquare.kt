/*
 * Fills the area set by the caller's modifier with a shimmering placeholder, or draws nothing at
 * all when visible is false.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalmenix.search2.core_ui.theme.MainTheme
import com.valentinilk.shimmer.shimmer

@Composable
fun LoadingSquare(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    if (!visible) return
    // The shimmer modifier sits between the two backgrounds, so the accent color is drawn within
    // it and the base color is drawn outside it.
    Box(
        modifier = modifier
            .background(MainTheme.colors.placeholderBg)
            .shimmer()
            .background(MainTheme.colors.placeholderBgAccent),
    )
}
