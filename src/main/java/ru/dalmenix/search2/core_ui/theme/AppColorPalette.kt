/*
 * Holds the app's raw color swatches as constants, grouped by hue into regions and named by a
 * numeric step within each hue. Each value is a Color built from a 0xAARRGGBB literal whose alpha
 * byte is FF, so every swatch is fully opaque. Nothing here depends on light or dark mode.
 */
package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
object AppColorPalette {
    // region Neutrals
    val neutrals1000: Color = Color(0xFF131313)
    val neutrals900: Color = Color(0xFF2D2D2D)
    /**
     * Steps are neither evenly spaced nor complete per hue, such as 850 here or a lone gold700, so
     * a caller must use a name that exists rather than one computed from a number.
     */
    val neutrals850: Color = Color(0xFF29292E)
    val neutrals800: Color = Color(0xFF565656)
    val neutrals700: Color = Color(0xFF808080)
    val neutrals500: Color = Color(0xFFBFBFBF)
    val neutrals300: Color = Color(0xFFC1C1C1)
    val neutrals200: Color = Color(0xFFCCCCCC)
    val neutrals150: Color = Color(0xFFDCDCDC)
    val neutrals100: Color = Color(0xFFF0F0F0)
    /**
     * The leading zero in 050 and 000 keeps each step name at three digits.
     */
    val neutrals050: Color = Color(0xFFF5F5F5)
    val neutrals000: Color = Color(0xFFFFFFFF)
    // endregion

    // region Green
    val green1100: Color = Color(0xFF233428)
    val green1000: Color = Color(0xFF29372D)
    val green900: Color = Color(0xFF2A8F28)
    val green700: Color = Color(0xFF54B652)
    val green400: Color = Color(0xFFB2E8B0)
    val green300: Color = Color(0xFFE3F6E2)
    // endregion

    // region Coral
    val coral1100: Color = Color(0xFF342523)
    val coral1000: Color = Color(0xFF422F2C)
    val coral900: Color = Color(0xFFEC6432)
    val coral700: Color = Color(0xFFFF7F50)
    val coral500: Color = Color(0xFFF9DFD6)
    val coral400: Color = Color(0xFFFFEBE4)
    val coral300: Color = Color(0xFFFFF2EE)
    /**
     * red700 and redSalmon sit in the Coral region but are outside its numbered scale.
     */
    val red700: Color = Color(0xFFF32D2D)
    val redSalmon: Color = Color(0xFFFB4C3C)
    // endregion

    // region Mint
    val mint1100: Color = Color(0xFF23342E)
    val mint1000: Color = Color(0xFF2D433B)
    val mint900: Color = Color(0xFF43B088)
    val mint700: Color = Color(0xFF52CC9F)
    val mint500: Color = Color(0xFF68DEB3)
    val mint400: Color = Color(0xFF80E8D3)
    val mint300: Color = Color(0xFFECF7F3)
    // endregion

    // region Gold
    val gold700: Color = Color(0xFFFFBF53)
    // endregion

    // region Blue
    val blue1100: Color = Color(0xFF232634)
    val blue1000: Color = Color(0xFF2D3243)
    val blue900: Color = Color(0xFF375AD6)
    val blue700: Color = Color(0xFF4D74FF)
    val blue400: Color = Color(0xFFB0BDE8)
    val blue300: Color = Color(0xFFE0EDFF)
    // endregion
}
