/*
 * Adapts kn3.a to a Kotlin one-argument function; inputs must be vm3, or the cast throws.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.kn3;
import yads.vm3;

public final class InputConvertFunction implements Function1 {
    public InputConvertFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kn3.a((vm3) obj);
    }
}
