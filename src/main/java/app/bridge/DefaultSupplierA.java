/*
 * Stateless supplier that calls gf0.b() on every invoke and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.gf0;

public final class DefaultSupplierA implements Function0 {
    @Override
    public final Object invoke() {
        return gf0.b();
    }
}
