/*
 * Replays a flow-row layout with a captured modifier, item list, spacing and item painter. On
 * invoke the first argument is cast to the o_2 composer type and the second is read and dropped.
 * FlowRowLayout.FlowRow then receives the four stored values, the composer and flags computed by
 * g3_2.a.
 */
package app.badge;

import en.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import photoviewer3.ComposableLambda;

import g2.Modifier2;

public final class ListRenderer implements Function2 {
    public final Modifier2 layout;
    public final List items;
    public final float spacing;
    public final ComposableLambda painter;

    public ListRenderer(Modifier2 layout, List items, float spacing, ComposableLambda painter, int flags) {
        this.layout = layout;
        this.items = items;
        this.spacing = spacing;
        this.painter = painter;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        o_2 composer = (o_2) composerObject;
        ((Integer) changed).intValue();
        // The flags are built from the constant 27648 with bit 0 set, which gives 27649, so every
        // invoke passes the same input to g3_2.a.
        int forcedFlags = 27648 | 1;
        int changedFlags = g3_2.a(forcedFlags);
        Modifier2 layout = this.layout;
        List receiver = this.items;
        float spacing = this.spacing;
        ComposableLambda painter = this.painter;
        // The list goes through as it was stored. No copy is made, so any later change to that
        // list shows up on the next replay.
        FlowRowLayout.FlowRow(layout, (List) receiver, spacing, painter, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
