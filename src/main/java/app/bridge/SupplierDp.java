/*
 * A Function0 whose every invoke returns the value of sz4.a().
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.sz4;

public final class SupplierDp implements Function0 {

    @Override
    public Object invoke() {
        return sz4.a();
    }

}
