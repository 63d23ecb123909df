package app.settings

import app.theme.AppColors
import app.theme.AppTheme
import app.sheet.nd_2

/**
 * Shows the state's birth date error in the theme's url color; a null error shows as an empty string.
 */
class AnimatedTextContent(
    val state: SettingsBirthDateViewModel.UiState
) : (x.u0_2, p1.o_2, Int) -> Unit {
    override fun invoke(scope: x.u0_2, composer: p1.o_2, changed: Int) {
        val modifier = i0.r2_2.h(16, 0f, 2, g2.h_2.a_2.b)
        val birthDateError = state.birthDateError
        val fontSize = e4.v_2.i(12)
        nd_2.b(
            birthDateError ?: "",
            modifier,
            (composer.r(AppTheme.localColors) as AppColors).urlColor,
            fontSize,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3120, 0, 131056
        )
    }
}
