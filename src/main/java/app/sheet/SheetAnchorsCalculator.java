/*
 * Builds the anchor map for a sheet from its measured size and the available height. It then
 * chooses which anchor state the sheet should target and returns the map and the chosen state
 * together as an rm.o_2.
 */
package app.sheet;

import java.util.Map;

import kotlin.Unit;

public final class SheetAnchorsCalculator implements en.n_2 {
    public final i1.k5_2 sheetHolder;
    public SheetAnchorsCalculator(i1.k5_2 sheetHolder) {
        this.sheetHolder = sheetHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        i1.k5_2 holder = this.sheetHolder;
        i1.n_2 draggableState = holder.c;
        e4.q_2 sheetSize = (e4.q_2)obj;
        // f is the available height. Hidden sits at f, HalfExpanded at f / 2, and Expanded at f
        // minus the sheet height, floored at 0.
        float f = e4.b_2.g(((e4.b_2)obj_1).a);
        i1.k1_2 anchorsBuilder = new i1.k1_2<>();
        anchorsBuilder.a(i1.l5_2.Hidden, f);
        float f3 = f / 2.0F;
        // the half-expanded anchor only exists when the sheet is taller than half the space
        if (!holder.b && (int)(sheetSize.a & 0xffffffffL) > f3) {
            anchorsBuilder.a(i1.l5_2.HalfExpanded, f3);
        }
        // The low 32 bits of sheetSize.a hold the height. For example, f = 1000 and height 700
        // give Hidden 1000, HalfExpanded 500 and Expanded 300, while a height of 0 adds no
        // Expanded anchor.
        int sheetHeight = (int)(sheetSize.a & 0xffffffffL);
        if (sheetHeight != 0) {
            anchorsBuilder.a(i1.l5_2.Expanded, Math.max(0.0F, f - sheetHeight));
        }
        Unit unit_1 = Unit.INSTANCE;
        Map entries = anchorsBuilder.a;
        i1.w3_2 anchors = new i1.w3_2<>(entries);
        // The state from holder.b() is kept unless draggableState.e().a() is positive or the new
        // map lacks an anchor for that state.
        int i = draggableState.e().a() > 0 ? 1 : 0;
        i1.l5_2 value = holder.b();
        if (i != 0 || !entries.containsKey(value)) {
            // Ordinal 0 falls back to Hidden, and ordinals 1 and 2 try HalfExpanded, then
            // Expanded, then Hidden. Hidden is always in the map, so the chain ends there, and any
            // other ordinal throws rm.m_2.
            int ordinal = ((i1.l5_2)draggableState.h.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw new rm.m_2();
                }
                value = i1.l5_2.HalfExpanded;
                if (!entries.containsKey(value)) {
                    value = i1.l5_2.Expanded;
                    if (!entries.containsKey(value)) {
                        value = i1.l5_2.Hidden;
                    }
                }
            } else {
                value = i1.l5_2.Hidden;
            }
        }
        return new rm.o_2<>(anchors, value);
    }
}
