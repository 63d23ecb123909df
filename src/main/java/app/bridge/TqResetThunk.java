package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/** Kind 0 reads from a {@link tq3}; any other kind clears the flag on the held state. */
public final class TqResetThunk implements Function0 {

    public final Object state;
    public final int kind;

    public TqResetThunk(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // The kind decides the cast: kind 0 needs a tq3 and every other kind needs a y.n_2.
        switch (kind) {
            case 0:
                return tq3.m7((tq3) state);
            default:
                ((y.n_2) state).g = false;
                // Unit is returned so that callers of Function0 still get a non-null result.
                return Unit.INSTANCE;
        }
    }
}
