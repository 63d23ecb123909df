/*
 * Centres the child horizontally on the parent's origin and lifts it 60dp higher than that; at
 * density 2, an offset of 320px places it at (-160, -280).
 */
package app.photoviewer2

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.dp

internal class OffsetPlacementLambda(
    val placeable: Placeable,
    val offset: Int
) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        val horizontal = -offset / 2
        val vertical = horizontal - with(scope) { 60.dp.roundToPx() }
        with(scope) { placeable.placeRelative(horizontal, vertical) }
    }
}
