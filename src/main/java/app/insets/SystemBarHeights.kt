package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Heights in pixels of the status bar (first) and the navigation bar (second) of the current
 * window; they follow the insets as they change.
 */
@Composable
fun rememberSystemBarHeights(): Pair<Int, Int> {
    val density = LocalDensity.current
    val top = WindowInsets.statusBars.getTop(density)
    val bottom = WindowInsets.navigationBars.getBottom(density)
    return top to bottom
}
