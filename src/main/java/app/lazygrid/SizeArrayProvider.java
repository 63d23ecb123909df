/*
 * Passes a two-element Integer array, the state's g() then state.d.b.v(), to w1_2.h and returns
 * its result; the scope is only cast.
 */
package app.lazygrid;

import app.util.w1_2;

public final class SizeArrayProvider implements en.n_2 {
    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        d2.y_2 scope = (d2.y_2) obj;
        w0_2 state = (w0_2) obj2;
        return w1_2.h(new Integer[]{Integer.valueOf(state.g()), Integer.valueOf(state.d.b.v())});
    }
}
