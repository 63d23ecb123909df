/*
 * Reads the scroll position from the owning ScrollNode each time placement runs. It then places
 * the placeable with a layer, shifting it the opposite way along x or y depending on isVertical.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.Placeable;

/**
 * Places scrolled content with an offset that inverts the current
 * scroll position, clamped to the computed maximum offset, along
 * the active scroll axis.
 */
public final class ScrollUpdater implements Function1 {
    public final ScrollNode owner;
    public final int limit;
    public final Placeable placeable;

    public ScrollUpdater(ScrollNode owner, int limit, Placeable placeable) {
        this.owner = owner;
        this.limit = limit;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object p1) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
        int offset = owner.scrollState.position.getIntValue();
        // Clamps the position into 0..limit before negating it. Example: position 150 with limit
        // 100 gives an offset of -100; position -5 gives 0.
        if (offset < 0) {
            offset = 0;
        }
        int scrollOffset = -(offset > limit ? limit : offset);
        boolean vertical = owner.isVertical;
        Placeable placeable = this.placeable;
        int x = vertical ? 0 : scrollOffset;
        int y = !vertical ? 0 : scrollOffset;
        // The flag is set only around this placement and cleared right after it.
        placementScope.motionFrameOfReference = true;
        Placeable.PlacementScope.placeWithLayer(placementScope, placeable, x, y);
        Unit unit = Unit.INSTANCE;
        placementScope.motionFrameOfReference = false;
        return Unit.INSTANCE;
    }
}
