package app.theme

import androidx.compose.runtime.Composable

object ThemeLocals
{

    // Both getters read composition locals, so they can only be called from composable code.
    val palette: ThemeColors
        @Composable
        get() = ChatViewModelHolder.LocalPalette.current

    val typography: CustomTypography
        @Composable
        get() = ChatViewModelHolder.LocalTypography.current

}
