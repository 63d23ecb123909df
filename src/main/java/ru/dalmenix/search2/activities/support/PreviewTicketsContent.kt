/*
 * Composable content that draws the fragment's tickets example. It uses the same skip check as the
 * message preview, with trace events around the call.
 */
package ru.dalmenix.search2.activities.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class PreviewTicketsContent(val fragment: SupportFragment) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
        // The body is skipped only if the low two bits of $changed equal 0b10 and the composer is
        // skipping. Otherwise the tickets example is drawn again.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-789271326, `$changed`, -1, "ru.dalmenix.search2.activities.support.SupportFragment.PreviewTickets.<anonymous>.<anonymous> (SupportFragment.kt:491)")
            }
            fragment.tickets.TicketsExample(`$composer`, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
