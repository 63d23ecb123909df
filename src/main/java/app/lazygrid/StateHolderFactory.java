/*
 * Builds a new r_2 on each call from the state and a value read once from lazyValue; that same
 * value also goes into an n2_2 together with state.d.e's current value cast to kn.j_2.
 */
package app.lazygrid;

import kotlin.jvm.functions.Function0;

import m0.n2_2;

public final class StateHolderFactory implements Function0 {
    public final p1.j0_2 lazyValue;
    public final w0_2 state;

    public StateHolderFactory(p1.j0_2 lazyValue, w0_2 state) {
        this.lazyValue = lazyValue;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        m_2 value = (m_2) this.lazyValue.getValue();
        w0_2 state = this.state;
        return new r_2(state, value, new n2_2((kn.j_2) state.d.e.getValue(), value));
    }
}
