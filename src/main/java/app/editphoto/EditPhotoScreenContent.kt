/*
 * Column content that draws only an empty box. The box fills all the space it is given and paints
 * it with the theme's surface colour as a plain rectangle, with no children on top.
 */
package app.editphoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.LocalThemeColors

internal val EditPhotoScreenContent: @Composable ColumnScope.() -> Unit = {
    val colors = LocalThemeColors.current
    val colorBackground = colors.surfaceColor
    val modifierLoadingImage = Modifier
        .fillMaxSize()
        .background(colorBackground, RectangleShape)
    Box(modifierLoadingImage)
}
