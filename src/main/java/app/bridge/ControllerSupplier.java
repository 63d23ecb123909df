/*
 * Supplies a value picked by the mode given at construction: modes 0 and 1 call different tq3
 * statics on the source, and any other mode reads a StateOwner's current state.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import app.actions.StateOwner;
import app.core.StateHolders;

import yads.tq3;

public final class ControllerSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public ControllerSupplier(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    public final Object invoke() {
        // The source is cast only inside the chosen branch, so its type must match the mode.
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 0:
                return tq3.p3((tq3) obj);
            case 1:
                return tq3.ga((tq3) obj);
            default:
                return StateHolders.getCurrentState((StateOwner) obj);
        }
    }
}
