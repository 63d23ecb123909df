/*
 * Renders one page of a horizontal pager by looking up that page's URL in the supplied image state
 * and showing it through AsyncPhoto, filling the page and scaled to fit. Trace events bracket the
 * drawing only while a trace is in progress.
 */
package ru.dalmenix.search2.activities.support

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto

private class ImageScreenPage(
    private val state: SupportViewModel.ImageState,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$this$HorizontalPager`: PagerScope,
        page: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                -231728139,
                `$changed`,
                -1,
                "ru.dalmenix.search2.activities.support.SupportFragment.ImageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SupportFragment.kt:166)"
            )
        }
        // The page must be a valid index into state.urls, because List indexing throws
        // IndexOutOfBoundsException for an index outside it.
        AsyncPhoto(
            state.urls[page],
            Modifier.fillMaxSize(),
            null,
            false,
            null,
            false,
            ContentScale.Fit,
            null,
            `$composer`,
            1769520,
            156
        )
        // This check matches the one before traceEventStart, so every trace start gets its end.
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
}
