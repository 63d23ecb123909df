/*
 * Function0 that, on each invoke, calls one of two static tq3 methods on the stored component: A
 * when variant is 0, T0 for any other value.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TqSixthProviderFunction implements Function0 {
    public final int variant;
    public final tq3 component;

    public TqSixthProviderFunction(tq3 component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return tq3.A(this.component);
            default:
                return tq3.T0(this.component);
        }
    }
}
