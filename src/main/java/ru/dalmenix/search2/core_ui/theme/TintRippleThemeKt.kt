/*
 * Defines the three alpha tables that TintRippleTheme picks from, and the JvmName fixes the class
 * name Java sees. Each table is internal, so only this module can read it.
 */
@file:JvmName("TintRippleThemeKt")

package ru.dalmenix.search2.core_ui.theme

import androidx.compose.material.ripple.RippleAlpha

internal val LightThemeHighContrastRippleAlpha = RippleAlpha(
    pressedAlpha = 0.24f,
    focusedAlpha = 0.24f,
    draggedAlpha = 0.16f,
    hoveredAlpha = 0.08f,
)

internal val LightThemeLowContrastRippleAlpha = RippleAlpha(
    pressedAlpha = 0.12f,
    focusedAlpha = 0.12f,
    draggedAlpha = 0.08f,
    hoveredAlpha = 0.04f,
)

/**
 * Unlike the light tables, this one sets focused above pressed, 0.12 against 0.10.
 */
internal val DarkThemeRippleAlpha = RippleAlpha(
    pressedAlpha = 0.10f,
    focusedAlpha = 0.12f,
    draggedAlpha = 0.08f,
    hoveredAlpha = 0.04f,
)
