/*
 * Renders one item by index: once the composer guard passes, it looks up the holder's entry for
 * the index and calls d.d on that entry's c with the index made relative to the entry.
 */
package app.lazygrid;

import kotlin.Unit;

public final class ItemContent implements en.n_2 {
    public final r_2 holder;
    public final int index;

    public ItemContent(r_2 holder, int i) {
        this.holder = holder;
        this.index = i;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            m0.m_2 interval = this.holder.b.b.b(this.index);
            // Example: index 10 with an entry whose a is 8 gives local index 2.
            int localIndex = this.index - interval.a;
            ((i_2) interval.c).d.d(v_2.a, Integer.valueOf(localIndex), composer, 6);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
