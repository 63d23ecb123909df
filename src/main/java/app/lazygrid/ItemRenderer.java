/*
 * Defers one call to the holder's h, passing the stored index and value, the composer and a
 * changed value from g3_2.a(1); the incoming Integer is only checked for type.
 */
package app.lazygrid;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ItemRenderer implements en.n_2 {
    public final r_2 holder;
    public final int index;
    public final Object value;

    public ItemRenderer(r_2 holder, int i, Object obj, int i2) {
        this.holder = holder;
        this.index = i;
        this.value = obj;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // The changed value is fixed at g3_2.a(1) whatever the caller's Integer holds.
        this.holder.h(this.index, this.value, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
