package app.auth.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

class OffsetLayout(
    val firstPlaceable: Placeable,
    val offsetStart: Boolean,
    val secondPlaceable: Placeable,
    val firstHeight: Int,
    val spacing: Int,
) : (Placeable.PlacementScope) -> Unit {

    // The first placeable is lifted by 42dp when offsetStart is set;
    // the second one is placed to its right after the spacing.
    override fun invoke(layout: Placeable.PlacementScope) {
        // roundToPx needs the placement scope's density. At density 3.0 the shift is -126px.
        val shift = if (offsetStart) -with(layout) { 42.dp.roundToPx() } else 0
        with(layout) { firstPlaceable.placeRelative(0, shift) }
        with(layout) { secondPlaceable.placeRelative(firstHeight + spacing, 0) }
    }
}
