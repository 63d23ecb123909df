/*
 * A Function0 that returns whatever eh5.a() yields on every invoke.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.eh5;

public final class DefaultSupplierD8 implements Function0 {

    @Override
    public Object invoke() {
        return eh5.a();
    }

}
