/*
 * Captures every argument of one h_2.a call so it can be rerun later as a two-argument function of
 * a composer and an Integer. The ten stored values go out in constructor order, followed by the
 * composer and one changed value; the incoming Integer is only checked for type.
 */
package app.lazygrid;

import app.ui.x2_2;

import app.layout.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class LazyGridContent implements en.n_2 {
    public final b_2.a_2 owner;
    public final g2.h_2 host;
    public final w0_2 state;
    public final w2_2 scrollState;
    public final i0.f_2.m_2 key;
    public final i0.f_2.e_2 slot;
    public final e0.a1_2 measureCache;
    public final boolean reverse;
    public final x2_2 contentPadding;
    public final Function1 callback;
    public final int flags;

    /**
     * Keep this parameter order in step with h_2.a, since invoke forwards each field by position.
     */
    public LazyGridContent(b_2.a_2 owner, g2.h_2 host, w0_2 state, w2_2 scrollState, i0.f_2.m_2 key, i0.f_2.e_2 slot, e0.a1_2 measureCache, boolean reverse, x2_2 contentPadding, Function1 callback, int flags) {
        this.owner = owner;
        this.host = host;
        this.state = state;
        this.scrollState = scrollState;
        this.key = key;
        this.slot = slot;
        this.measureCache = measureCache;
        this.reverse = reverse;
        this.contentPadding = contentPadding;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of flags is forced on before g3_2.a; example: 0 becomes 1, 3 stays 3.
        int changed = g3_2.a(this.flags | 1);
        h_2.a(this.owner, this.host, this.state, this.scrollState, this.key, this.slot, this.measureCache, this.reverse, this.contentPadding, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
