/*
 * A Function0 that returns nq0.g() each time it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class SupplierDj implements Function0 {

    @Override
    public Object invoke() {
        return nq0.g();
    }

}
