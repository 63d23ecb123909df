/*
 * A Function0 that yields hc3.b() on each call to invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.hc3;

public final class SupplierEc implements Function0 {

    @Override
    public Object invoke() {
        return hc3.b();
    }

}
