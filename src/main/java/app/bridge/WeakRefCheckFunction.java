/*
 * Function1 whose variant selects the result: 0 returns e92.f of the input, and any other value
 * reports whether the given WeakReference has been cleared.
 */
package app.bridge;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import yads.e92;

public final class WeakRefCheckFunction implements Function1 {
    public final int variant;

    public WeakRefCheckFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return e92.f(obj);
            default:
                // True once the referent is collected or cleared; a non-WeakReference input throws
                // ClassCastException.
                return Boolean.valueOf(((WeakReference) obj).get() == null);
        }
    }
}
