package app.dialog4

import androidx.compose.runtime.Composable

/**
 * An object property is initialised once, so every caller shares the same lambda instance.
 */
object DialogComposables {
    // Cached dialog content composable
    val cachedContent: @Composable () -> Unit = {
        CloseIconContent()
    }
}
