/*
 * Records a measured item and its size into the first slot pair of an i0.a1_2 holder, writing the
 * size to field f and the item to field c. Width and height come from viewModel's a and c methods.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SizeCaptureFirst implements Function1 {
    public final i0.a1_2 layouts;
    public final i0.f1_2 viewModel;
    public SizeCaptureFirst(i0.a1_2 layouts, i0.f1_2 viewModel) {
        this.layouts = layouts;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        f3.x1_2 placeable = (f3.x1_2)obj;
        int width = 0;
        int measuredHeight = 0;
        // A null input stores a zero-by-zero size and a null item, which clears this slot.
        if (placeable != null) {
            i0.c1_2 measurer = viewModel;
            width = measurer.a(placeable);
            measuredHeight = measurer.c(placeable);
        }
        // Both dimensions are combined by v.g_2.a before being wrapped in a new v.g_2.
        layouts.f = new v.g_2(v.g_2.a(width, measuredHeight));
        layouts.c = placeable;
        return Unit.INSTANCE;
    }
}
