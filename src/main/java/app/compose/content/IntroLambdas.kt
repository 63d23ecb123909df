/*
 * Holds the shared rounded top and bottom spacer items, so the theme list reuses the same lambda
 * instances.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object IntroLambdas {
    val spacerTop: @Composable LazyItemScope.() -> Unit = { ItemSpacerTop() }
    val spacerBottom: @Composable LazyItemScope.() -> Unit = { ItemSpacerBottom() }
}
