/*
 * Holds two composable lambdas as stored values: one renders a screen annotation from fixed
 * picture and string resources, and the other wraps that same lambda in a Material Surface.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ru.dalmenix.search.R

object ComposableSingletonsScreenAnnotationKt {
    // Sample annotation shown for an empty guests list
    internal val screenAnnotationContent: @Composable () -> Unit = {
        ScreenAnnotation(
            resId = R.drawable.pic_spread_arms,
            title = R.string.guest_out_for_empty_title,
            description = R.string.guest_out_empty_text,
            action = R.string.base_i_saw,
            onClick = { }
        )
    }

    /**
     * Passes the stored lambda itself as Surface content, so the annotation gets the surface's
     * background and content color.
     */
    internal val screenAnnotationSurface: @Composable () -> Unit = {
        Surface(content = screenAnnotationContent)
    }
}
