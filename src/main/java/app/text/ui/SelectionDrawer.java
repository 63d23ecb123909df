/*
 * Draw-cache callback that builds the handle path from the float in the high 32 bits of the draw
 * target's packed size, halved (48f gives 24f), pairs it with a BlendTint of the stored color, and
 * registers a HandleDrawer using the path, tint, action and flipped flag.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionDrawer implements Function1 {
    public final long color;
    public final Function0 action;
    public final boolean flipped;

    public SelectionDrawer(long color, Function0 action, boolean flipped) {
        this.color = color;
        this.action = action;
        this.flipped = flipped;
    }

    @Override
    public final Object invoke(Object obj) {
        draw.CacheScope cacheScope = (draw.CacheScope) obj;
        graphics.OutlinePath path = HandleContent.buildPath(cacheScope, Float.intBitsToFloat((int) (cacheScope.drawTarget.size() >> 32)) / 2.0F);
        graphics.BlendTint tint = new graphics.BlendTint(color, 5);
        return cacheScope.onDrawContent(new HandleDrawer(action, flipped, path, tint));
    }
}
