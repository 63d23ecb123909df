/*
 * Function0 whose kind decides how value is cast: 0 treats it as an e42 for e42.a, any other value
 * as a tq3 for tq3.y9.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.e42;
import yads.tq3;

public final class ThunkE42Or implements Function0 {

    public final Object value;
    public final int kind;

    /**
     * The value's runtime type must match the chosen kind, otherwise invoke throws
     * ClassCastException.
     */
    public ThunkE42Or(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return e42.a((e42) value);
            default:
                return tq3.y9((tq3) value);
        }
    }
}
