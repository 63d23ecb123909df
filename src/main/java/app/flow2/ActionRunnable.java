package app.flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.RegMethod;

/**
 * Runs one of two deferred actions, chosen by kind at construction.
 */
public final class ActionRunnable implements Function0 {
    public final int kind;

    public final Object target;

    public final Object payload;

    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Any kind but 0 expects a Function1 and a RegMethod; a mismatch fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // The program makes no action of kind 0.
                throw new IllegalArgumentException("Unknown kind " + this.kind);
            default:
                {
                    ((Function1) this.target).invoke((RegMethod) this.payload);
                    return Unit.INSTANCE;
                }
        }
    }
}
