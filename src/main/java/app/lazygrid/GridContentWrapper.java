/*
 * Captures every argument of one c0_2.a call so it can be rerun later as a two-argument function
 * of a composer and an Integer. The ten stored values are forwarded in constructor order, followed
 * by the composer and two changed values derived from flags and flags1; the incoming Integer is
 * only checked for type.
 */
package app.lazygrid;

import app.ui.x2_2;

import app.layout.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class GridContentWrapper implements en.n_2 {
    public final g2.h_2 owner;
    public final w0_2 state;
    public final o0_2 measurer;
    public final w2_2 scrollState;
    public final e0.a1_2 measureCache;
    public final boolean reverse;
    public final x2_2 contentPadding;
    public final i0.f_2.m_2 stateKey;
    public final i0.f_2.e_2 slot;
    public final Function1 callback;
    /**
     * Passed through g3_2.a with bit 0 forced on, as the first changed value.
     */
    public final int flags;
    /**
     * Passed through g3_2.a unchanged, as the second changed value.
     */
    public final int flags1;

    /**
     * Parameter order here must match the order c0_2.a takes them in invoke, since every field is
     * forwarded by position.
     */
    public GridContentWrapper(g2.h_2 owner, w0_2 state, o0_2 measurer, w2_2 scrollState, e0.a1_2 measureCache, boolean reverse, x2_2 contentPadding, i0.f_2.m_2 stateKey, i0.f_2.e_2 slot, Function1 callback, int flags, int flags1) {
        this.owner = owner;
        this.state = state;
        this.measurer = measurer;
        this.scrollState = scrollState;
        this.measureCache = measureCache;
        this.reverse = reverse;
        this.contentPadding = contentPadding;
        this.stateKey = stateKey;
        this.slot = slot;
        this.callback = callback;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // Example: flags 6 becomes 7 before g3_2.a, while flags1 keeps its value.
        int updateChangedFlags = g3_2.a(this.flags | 1);
        int updateChangedFlags2 = g3_2.a(this.flags1);
        c0_2.a(this.owner, this.state, this.measurer, this.scrollState, this.measureCache, this.reverse, this.contentPadding, this.stateKey, this.slot, this.callback, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
