/*
 * A Function0 that returns m64.a() whenever it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.m64;

public final class SupplierEh implements Function0 {

    @Override
    public Object invoke() {
        return m64.a();
    }

}
