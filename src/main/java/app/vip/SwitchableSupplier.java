/*
 * Holds two behaviours in one class, chosen by kind. Kind 0 reads
 * AbstractVipViewModel.$$delegatedProperties and then returns cj.c_2.i applied to Boolean.FALSE.
 */
package app.vip;

import kotlin.jvm.functions.Function0;

import yads.ee0;

public final class SwitchableSupplier implements Function0 {
    public final int kind;

    public SwitchableSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ln.k_2<Object>[] delegatedProperties = AbstractVipViewModel.$$delegatedProperties;
                    return cj.c_2.i(Boolean.FALSE);
                }
            // Any other kind, including negative values, returns ee0.a().
            default:
                return ee0.a();
        }
    }
}
