/*
 * Supplies a value picked by mode: mode 0 calls tq3.F7 on the source, and any other mode returns
 * the size of the source List.
 */
package app.bridge;

import java.util.List;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class ListSizeSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public ListSizeSupplier(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return tq3.F7((tq3) this.source);
            default:
                // The size is read on each call, so it follows later changes to the list.
                return Integer.valueOf(((List) this.source).size());
        }
    }
}
