/*
 * Places a measured item during layout, shifting it left and up by half of its given size.
 */
package app.photoviewer2

import androidx.compose.ui.layout.Placeable
import app.photoviewer3.IconSize

class PlaceOffsetLambda(private val placeable: Placeable, private val size: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val iconSize = with(placementScope) { (IconSize / 2f).roundToPx() }
        // Shifts x right by half of IconSize in pixels and left by half the size: if half of
        // IconSize rounds to 24 px and size is 10, x is 19 and y is -5.
        val offset = 0 + iconSize - size / 2
        with(placementScope) { placeable.place(offset, -size / 2) }
    }
}
