package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
object AppColorPalette {
    // region Neutrals
    val Neutrals1000: Color = Color(0xFF131313)
    /**
     * Values are 0xAARRGGBB; the leading FF makes every colour fully opaque, so any transparency
     * must be applied where the colour is used.
     */
    val Neutrals900: Color = Color(0xFF2D2D2D)
    val Neutrals850: Color = Color(0xFF29292E)
    val Neutrals800: Color = Color(0xFF565656)
    val Neutrals700: Color = Color(0xFF808080)
    val Neutrals500: Color = Color(0xFFBFBFBF)
    val Neutrals300: Color = Color(0xFFC1C1C1)
    val Neutrals200: Color = Color(0xFFCCCCCC)
    val Neutrals150: Color = Color(0xFFDCDCDC)
    val Neutrals100: Color = Color(0xFFF0F0F0)
    val Neutrals050: Color = Color(0xFFF5F5F5)
    val Neutrals000: Color = Color(0xFFFFFFFF)
    // endregion

    // region Green
    val Green1100: Color = Color(0xFF233428)
    /**
     * The 1100 and 1000 steps are near-black tints of the hue (e.g. 0x233428), far darker than the
     * 900 to 300 steps.
     */
    val Green1000: Color = Color(0xFF29372D)
    val Green900: Color = Color(0xFF2A8F28)
    val Green700: Color = Color(0xFF54B652)
    val Green400: Color = Color(0xFFB2E8B0)
    val Green300: Color = Color(0xFFE3F6E2)
    // endregion

    // region Coral
    val Coral1100: Color = Color(0xFF342523)
    val Coral1000: Color = Color(0xFF422F2C)
    val Coral900: Color = Color(0xFFEC6432)
    val Coral700: Color = Color(0xFFFF7F50)
    val Coral500: Color = Color(0xFFF9DFD6)
    val Coral400: Color = Color(0xFFFFEBE4)
    val Coral300: Color = Color(0xFFFFF2EE)
    /**
     * Red700 and RedSalmon sit in the Coral region but are outside its numbered scale.
     */
    val Red700: Color = Color(0xFFF32D2D)
    val RedSalmon: Color = Color(0xFFFB4C3C)
    // endregion

    // region Mint
    val Mint1100: Color = Color(0xFF23342E)
    val Mint1000: Color = Color(0xFF2D433B)
    val Mint900: Color = Color(0xFF43B088)
    val Mint700: Color = Color(0xFF52CC9F)
    val Mint500: Color = Color(0xFF68DEB3)
    val Mint400: Color = Color(0xFF80E8D3)
    val Mint300: Color = Color(0xFFECF7F3)
    // endregion

    // region Gold
    val Gold700: Color = Color(0xFFFFBF53)
    // endregion

    // region Blue
    val Blue1100: Color = Color(0xFF232634)
    val Blue1000: Color = Color(0xFF2D3243)
    val Blue900: Color = Color(0xFF375AD6)
    val Blue700: Color = Color(0xFF4D74FF)
    val Blue400: Color = Color(0xFFB0BDE8)
    val Blue300: Color = Color(0xFFE0EDFF)
    // endregion
}
