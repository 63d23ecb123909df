/*
 * On each call returns cj.c_2.i applied to Boolean.FALSE. It reads
 * AbstractVipViewModel.$$delegatedProperties first, which makes Java initialize that class before
 * the value is built.
 */
package app.vip;

import kotlin.jvm.functions.Function0;

public final class FalseStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        ln.k_2<Object>[] delegatedProperties = AbstractVipViewModel.$$delegatedProperties;
        return cj.c_2.i(Boolean.FALSE);
    }
}
