/*
 * Semantics block that stores the row's Measurer2 in the designInfoProvider property, so the same
 * measurer that lays out the row is reachable from the row's semantics node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class VipItemsSkeletonSemantics(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            designInfoProvider = measurer
        }
    }
}
