/*
 * Composes one fixed-size skeleton row of a lazy list by wiring a constraint layout by hand. It
 * remembers a measurer, scope, constraint set and two state holders once per row. These objects go
 * to VipItemsSkeletonMeasurePolicy, VipItemsSkeletonRemeasure and VipItemsSkeletonContent, and
 * MultiMeasureLayout receives the content and the policy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

@Composable
internal fun LazyItemScope.VipItemsSkeletonItem(
    index: Int,
) {
    val density = LocalDensity.current
    // Remembered without a density key, so the Measurer2 built from the first density is kept for
    // the life of the row.
    val measurer = remember { Measurer2(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    // neverEqualPolicy makes each write a change even though the value is always Unit.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // 257 is the constraint solver optimization level
    val measurePolicy = remember(measurer, 257) {
        VipItemsSkeletonMeasurePolicy(contentTracker, measurer, constraintSet, 257, remeasureRequesterState)
    }
    val onHelpersChanged = remember { VipItemsSkeletonRemeasure(remeasureRequesterState, constraintSet) }
    val designInfo = remember(measurer) { VipItemsSkeletonSemantics(measurer) }
    // The 74dp height and 16dp side padding fix the box the constraints are solved in; content
    // builds a fresh VipItemsSkeletonContent each composition and invokes it at once.
    MultiMeasureLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(start = 16.dp, end = 16.dp)
            .semantics(properties = designInfo),
        content = { VipItemsSkeletonContent(contentTracker, scope, onHelpersChanged, index)() },
        measurePolicy = measurePolicy,
    )
}
