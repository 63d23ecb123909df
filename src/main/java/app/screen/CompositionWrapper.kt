/*
 * Lays out a top bar, the content and a bottom bar in one Layout that ContentFrameMeasurePolicy
 * measures and places.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

object CompositionWrapper {
    @Composable
    fun ContentFrame(
        topBar: @Composable () -> Unit,
        content: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit,
    ) {
        // The policy is remembered once per composition; the children reach it in the order top
        // bar, content, bottom bar.
        val measurePolicy = remember { ContentFrameMeasurePolicy }
        Layout(
            content = {
                topBar()
                content()
                bottomBar()
            },
            measurePolicy = measurePolicy,
        )
    }
}
