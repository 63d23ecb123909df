package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Modifier factory that makes the element clickable without indication.
 */
class ClickComposable(
    private val action: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so it survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // The click lambda is rebuilt only when action changes, so clickable keeps the same
        // callback across recompositions.
        val onClick = remember(action) { { action() } }
        // Equivalent to Ripple false.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }
}
