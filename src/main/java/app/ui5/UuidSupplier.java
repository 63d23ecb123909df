/*
 * Returns a new random version 4 UUID on every call.
 */
package app.ui5;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class UuidSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }
}
