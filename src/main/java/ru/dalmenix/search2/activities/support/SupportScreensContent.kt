/*
 * Composable content that shows either the fragment's support chat or its tabs content, depending
 * on showChat. It first folds whether showChat changed into a dirty flag set. From that set it
 * decides whether the body can be skipped. Otherwise it draws one of two replace groups, so each
 * branch keeps its own slot.
 */
package ru.dalmenix.search2.activities.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

private class SupportScreensContent(private val fragment: SupportFragment) :
    Function3<Boolean, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        showChat: Boolean,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        // The composer is asked about showChat only when the caller left bits 0b0110 unset. A
        // changed value adds 0b0100 and an unchanged one adds 0b0010.
        if (`$changed` and 0b0110 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(showChat)) 0b0100 else 0b0010
        }
        // For example, $changed 0 with showChat unchanged gives $dirty 0b0010, and 0b0010 masked
        // with 0b10011 is 0b00010, not 0b10010. So the body still runs unless bit 0b10000 was also
        // set.
        if (`$dirty` and 0b10011 == 0b10010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    1604398399,
                    `$dirty`,
                    -1,
                    "ru.dalmenix.search2.activities.support.SupportFragment.SupportScreens.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SupportFragment.kt:217)"
                )
            }
            if (showChat) {
                `$composer`.startReplaceGroup(-66396564)
                fragment.chat.SupportChat(`$composer`, 0)
            } else {
                `$composer`.startReplaceGroup(-66395956)
                fragment.TabsContent(`$composer`, 0)
            }
            // This single endReplaceGroup closes whichever group the branch above started, so each
            // branch must start exactly one.
            `$composer`.endReplaceGroup()
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
