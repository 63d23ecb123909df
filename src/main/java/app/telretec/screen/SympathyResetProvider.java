/*
 * Zero-argument function switched by kind: case 0 sets a captured boolean state to false and
 * returns Unit, and any other kind returns the captured object cast to ProvidedValue.
 */
package app.telretec.screen;

import kotlin.Unit;
import runtime.MutableState;
import values.ProvidedValue;

public final class SympathyResetProvider implements kotlin.jvm.functions.Function0 {
    public final Object arg1;
    public final int kind; // Поле для различения кейсов

    public SympathyResetProvider(int kind, Object arg1) {
        this.kind = kind;
        this.arg1 = arg1;
    }

    @Override // invoke()
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState)this.arg1).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The cast throws if arg1 is not a ProvidedValue.
                return (ProvidedValue)this.arg1;
        }
    }
}
