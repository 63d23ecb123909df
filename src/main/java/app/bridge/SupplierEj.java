/*
 * A Function0 that returns nq0.d() on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class SupplierEj implements Function0 {

    @Override
    public Object invoke() {
        return nq0.d();
    }

}
