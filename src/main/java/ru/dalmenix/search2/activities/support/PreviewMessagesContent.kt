/*
 * Composable content that draws the fragment's chat message example, with trace events around it.
 * It skips the drawing when the caller's change flags and the composer both allow it.
 */
package ru.dalmenix.search2.activities.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class PreviewMessagesContent(val fragment: SupportFragment) :
    Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
        // When the low two bits of $changed equal 0b10 and the composer reports skipping, nothing
        // is redrawn and the composer jumps to the end of its group.
        if (`$changed` and 0b0011 == 0b0010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    78549003,
                    `$changed`,
                    -1,
                    "ru.dalmenix.search2.activities.support.SupportFragment.PreviewMessages.<anonymous>.<anonymous> (SupportFragment.kt:508)"
                )
            }
            // Reads fragment.chat at each composition, so it draws with whatever object the
            // fragment returns at that moment.
            fragment.chat.MessagesExample(`$composer`, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
