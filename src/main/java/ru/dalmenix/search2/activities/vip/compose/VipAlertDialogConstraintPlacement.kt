/*
 * Wraps one placement step as a function object. When layout places children, invoke passes the
 * placement scope, together with the stored measurables and their placeables, to the measurer's
 * performLayout.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class VipAlertDialogConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
