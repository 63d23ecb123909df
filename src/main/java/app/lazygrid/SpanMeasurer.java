/*
 * Measures grid cells from the incoming constraints: the value's h is taken as the available
 * width, owner.a splits it using the slot's spacing converted by density.E0, and slot.b gets a
 * position array for those sizes, left to right.
 */
package app.lazygrid;

public final class SpanMeasurer implements en.n_2 {
    public final b_2.a_2 owner;
    public final i0.f_2.e_2 slot;

    public SpanMeasurer(b_2.a_2 owner, i0.f_2.e_2 slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        e4.d_2 density = (e4.d_2) obj;
        e4.b_2 constraints = (e4.b_2) obj2;
        long value = constraints.a;
        // An unbounded h is reported with the width message through h0.d_2.a; if that call
        // returns, measuring goes on with Integer.MAX_VALUE.
        if (e4.b_2.h(value) == Integer.MAX_VALUE) {
            h0.d_2.a("LazyVerticalGrid's width should be bound by parent.");
        }
        int h = e4.b_2.h(value);
        int spacing = density.E0(this.slot.a());
        int[] sizes = sm.t_2.n0(this.owner.a(h, spacing));
        // positions starts zeroed with one element per size; slot.b receives it, and whatever it
        // writes is returned alongside sizes.
        int[] positions = new int[sizes.length];
        this.slot.b(density, h, sizes, e4.s_2.Ltr, positions);
        return new n0_2(sizes, positions);
    }
}
