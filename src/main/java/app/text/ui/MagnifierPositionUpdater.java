/*
 * Size callback that converts a dp size to whole pixels with the captured density. It stores the
 * result as a PackedIntSize in the captured mutable state, replacing the previous value on each
 * call.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.MutableValue;
import units.PackedDpSize;
import units.PackedIntSize;
import units.ScreenDensity;

public final class MagnifierPositionUpdater implements Function1 {
    public final ScreenDensity density;
    public final MutableValue magnifierState;

    public MagnifierPositionUpdater(ScreenDensity density, MutableValue mutableValue) {
        this.density = density;
        this.magnifierState = mutableValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PackedDpSize dpSize = (PackedDpSize) obj;
        float width = PackedDpSize.width(dpSize.packed);
        ScreenDensity density = this.density;
        // Width in the high 32 bits, height in the low 32 bits
        long packed = (long) density.roundToPx(width) << 32 | density.roundToPx(PackedDpSize.height(dpSize.packed)) & 0xffffffffL;
        PackedIntSize size = new PackedIntSize(packed);
        this.magnifierState.setValue(size);
        return Unit.INSTANCE;
    }
}
