package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.theme.AppThemes
import app.ui.flags.BaseViewModel

object OptionalPanel {

    @Composable
    fun showPanel(
        model: BaseViewModel? = null,
        cardState: Color? = null,
        content: @Composable () -> Unit
    ) {
        // Only a dark card colour counts; a null cardState leaves the choice to the system setting.
        val isDarkColor = cardState != null && cardState.luminance() < 0.5f
        // A dark card color forces the dark theme; otherwise the system setting decides
        val isDark = if (isDarkColor) {
            true
        } else {
            isSystemInDarkTheme()
        }
        AppThemes.ApplyAppTheme(
            isDark = isDark,
            content = { ThemedSurface(model, content, cardState) }
        )
    }

    /**
     * Fills the screen with [cardState], or the theme's background when it is null, draws the
     * content and, over it, the dialog the model holds.
     */
    @Composable
    private fun ThemedSurface(model: BaseViewModel?, content: @Composable () -> Unit, cardState: Color?) {
        Box(Modifier.fillMaxSize().background(cardState ?: AppThemes.colors.current.background)) {
            content()
            model?.let { ModelHost.showModel(it) }
        }
    }
}
