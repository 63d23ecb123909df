/*
 * Checks three theme rules: how ButtonColors maps its fields onto Material slots, that the dark
 * palette swaps dark and light between background and text, and that withDefaultTextStyle turns
 * off font padding.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppThemeTest {

    @Test
    fun buttonMaterialSlotsFollowBackgroundAndContentColours() {
        val colors = ButtonColors(
            content = Color.White,
            contentDisabled = Color.Gray,
            background = Color.Green,
            backgroundActive = Color.Blue,
            backgroundDisabled = Color.LightGray,
        )
        // container comes from background, disabledContainer from backgroundDisabled,
        // disabledContent from contentDisabled, and accent from backgroundActive.
        assertEquals(Color.Green, colors.container)
        assertEquals(Color.LightGray, colors.disabledContainer)
        assertEquals(Color.Gray, colors.disabledContent)
        assertEquals(Color.Blue, colors.accent)
    }

    @Test
    fun darkPaletteTurnsBackgroundsDarkAndTextLight() {
        val light = ThemeColors()
        val dark = darkThemeColors()
        // Luminance runs from 0 to 1, and 0.5 splits light from dark; the light palette needs a
        // bright background with dark text, and the dark palette needs the reverse.
        assertTrue(light.background.luminance() > 0.5f && light.textPrimary.luminance() < 0.5f)
        assertTrue(dark.background.luminance() < 0.5f && dark.textPrimary.luminance() > 0.5f)
        // The accent is the same in both palettes.
        assertEquals(light.accent, dark.accent)
    }

    @Test
    fun defaultTextStyleDropsFontPadding() {
        val style = AppThemes.withDefaultTextStyle(TextStyle())
        // The !! operators throw if the style has no platform paragraph style, so that must be set
        // as well.
        assertFalse(style.platformStyle!!.paragraphStyle!!.includeFontPadding)
    }
}
