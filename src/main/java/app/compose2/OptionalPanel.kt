package app.compose2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.search.ui.ComposableLambda
import app.theme.AppThemes
import app.ui.flags.BaseViewModel
import app.graphics.layer.ColorValue

object OptionalPanel {

    @Composable
    fun showPanel(
        model: BaseViewModel? = null,
        cardState: ColorValue? = null,
        content: ComposableLambda
    ) {
        // Only ColorValue.Dark counts; a null cardState leaves the choice to the system setting.
        val isDarkColor = cardState == ColorValue.Dark
        // A matching card color forces the dark theme; otherwise the system setting decides
        val isDark = if (isDarkColor) {
            true
        } else {
            isSystemInDarkTheme()
        }
        AppThemes.ApplyAppTheme(
            darkTheme = isDark,
            content = { ThemedSurface(model, isDarkColor, content, cardState) }
        )
    }
}
