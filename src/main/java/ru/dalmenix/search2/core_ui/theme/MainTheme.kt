/*
 * Gives composables one place to read the current theme: each getter returns a composition local's
 * current value, so callers get what the nearest enclosing provider set and can read it only
 * during composition.
 */
package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Composable
import app.theme.CustomElevation
import app.theme.CustomShapes
import app.theme.ThemeImages

object MainTheme {
    val colors: CustomColors
        @Composable
        get() = LocalCustomColors.current

    val shapes: CustomShapes
        @Composable
        get() = LocalCustomShapes.current

    val elevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current

    val typography: CustomTypography
        @Composable
        get() = LocalCustomTypography.current

    val images: ThemeImages
        @Composable
        get() = LocalThemeImages.current
}
