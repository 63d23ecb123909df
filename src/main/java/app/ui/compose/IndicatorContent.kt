package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Fills the padded space with a surface of the given color holding the content.
 */
class IndicatorContent(
    private val color: Color,
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The padding comes after fillMaxSize, so the surface fills the space inside the given
        // insets rather than the whole area.
        Surface(
            modifier = Modifier.fillMaxSize().padding(padding),
            color = color
        ) {
            content()
        }
    }
}
