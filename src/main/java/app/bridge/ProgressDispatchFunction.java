/*
 * Zero-argument callback with three branches on variant: 0 and 1 call tq3.Z2 and tq3.P9 on the
 * stored tq3, and any other value emits Unit on a ScreenViewModel's events.
 */
package app.bridge;

import app.screens.ScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class ProgressDispatchFunction implements Function0 {
    public final int variant;
    /**
     * Must match variant: a tq3 for 0 and 1, and a ScreenViewModel otherwise, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public ProgressDispatchFunction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return tq3.Z2((tq3) obj);
            case 1:
                return tq3.P9((tq3) obj);
            default:
                ((ScreenViewModel) obj).events.emit(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
