/*
 * Wraps composable content as a lazy list item: a column on the theme's item background. The
 * background is applied before the 16 dp top padding, so the padded strip is coloured too.
 */
package app.editphoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors

/** List item content that shows [content] in a column on the theme's item background. */
internal fun editPhotoItem(content: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit = {
    val color = LocalThemeColors.current.itemBackground
    val modifierBackground: Modifier =
        Modifier
            .background(
                color,
                RectangleShape
            )
            .padding(top = 16.dp)
    Column(modifierBackground) {
        content()
    }
}
