package app.headerbackground

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import y.b1_2

// Shows the status bubble only when there is a label.
internal fun AnimatedVisibilityContent(
    label: String,
    theme: b1_2,
    onClick: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (label.isNotEmpty()) {
        // With an empty label the content stays empty, so onClick cannot be reached.
        StatusBubbleContainer(label, theme, onClick)
    }
}
