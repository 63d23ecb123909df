package app.velsavik.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// An empty box filling all available space.
@Composable
fun velsaVikPlaceholder() {
    // Keeps the full size so the layout does not collapse while nothing is shown.
    Box(modifier = Modifier.fillMaxSize())
}
