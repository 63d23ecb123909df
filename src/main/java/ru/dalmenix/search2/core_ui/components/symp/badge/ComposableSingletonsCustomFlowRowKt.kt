/*
 * Holds a reusable composable that paints a full-width, 90dp-tall strip, fading from transparent
 * at the top through half-opaque black to solid black at the bottom.
 */
package ru.dalmenix.search2.core_ui.components.symp.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The lambda is stored in a val on an object, so every caller shares one instance.
 */
object ComposableSingletonsCustomFlowRowKt {
    // Bottom fade overlay: transparent to black vertical gradient
    internal val bottomFade: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.5f),
                            Color.Black
                        )
                    )
                )
                .height(90.dp)
        )
    }
}
