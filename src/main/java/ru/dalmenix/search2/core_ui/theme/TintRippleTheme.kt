/*
 * Builds a ripple configuration with one fixed tint: dragged, focused and hovered alphas come from
 * the default table picked by theme and tint luminance, and the constructor value replaces the
 * pressed alpha.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.theme

import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

class TintRippleTheme(private val color: Color, private val pressedAlpha: Float = 1f) {
    private fun defaultRippleAlpha(contentColor: Color, lightTheme: Boolean): RippleAlpha =
        if (lightTheme) {
            // Luminance runs from 0 to 1, so a white tint at 1.0 gets the stronger table and a
            // black one the weaker; in dark theme luminance is not consulted.
            if (contentColor.luminance() > 0.5) LightThemeHighContrastRippleAlpha
            else LightThemeLowContrastRippleAlpha
        } else {
            DarkThemeRippleAlpha
        }

    private fun rippleAlpha(isDarkTheme: Boolean): RippleAlpha {
        val alpha = defaultRippleAlpha(color, lightTheme = !isDarkTheme)
        // With the default pressedAlpha of 1f a press draws the tint fully opaque, not at the
        // table's 0.24, 0.12 or 0.10.
        return RippleAlpha(
            draggedAlpha = alpha.draggedAlpha,
            focusedAlpha = alpha.focusedAlpha,
            hoveredAlpha = alpha.hoveredAlpha,
            pressedAlpha = pressedAlpha,
        )
    }

    fun getConfiguration(isDarkTheme: Boolean): RippleConfiguration = RippleConfiguration(
        color = color,
        rippleAlpha = rippleAlpha(isDarkTheme),
    )
}
