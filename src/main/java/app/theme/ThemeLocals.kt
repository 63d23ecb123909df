/*
 * Offers composable getters over the theme's colour and typography locals. Palette and
 * localPalette read the same local, as do typography and localTypography, so each pair returns the
 * same value at a given point in the composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal

object ThemeLocals
{

    // The theme's locals of AppThemes under the names these screens use.
    val LocalColors: ProvidableCompositionLocal<ThemeColors> = AppThemes.colors
    val LocalTypography: ProvidableCompositionLocal<CustomTypography> = AppThemes.typography

    val palette: ThemeColors
        @Composable
        get() = LocalColors.current

    val typography: CustomTypography
        @Composable
        get() = LocalTypography.current

    val localPalette: ThemeColors
        @Composable
        get() = LocalColors.current

    val localTypography: CustomTypography
        @Composable
        get() = LocalTypography.current

}
