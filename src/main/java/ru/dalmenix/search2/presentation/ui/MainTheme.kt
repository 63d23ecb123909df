/*
 * Gives composable code one entry point to the theme's colors, typography, shapes and elevation,
 * each read from the matching Local holder's current value.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.compose.runtime.Composable

object MainTheme {

    /**
     * Each getter is composable, so these values can only be read during composition.
     */
    val colors: CustomColors
        @Composable
        get() = LocalCustomColors.current

    val typography: CustomTypography
        @Composable
        get() = LocalCustomTypography.current

    val shapes: CustomShapes
        @Composable
        get() = LocalCustomShapes.current

    val elevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current
}
