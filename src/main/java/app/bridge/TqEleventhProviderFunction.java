/*
 * Function0 that, on each invoke, calls one of two static tq3 methods on the stored component: N4
 * when variant is 0, k2 for any other value.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class TqEleventhProviderFunction implements Function0 {
    public final int variant;
    public final tq3 component;

    public TqEleventhProviderFunction(tq3 component, int i) {
        this.variant = i;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return tq3.N4(this.component);
            default:
                return tq3.k2(this.component);
        }
    }
}
