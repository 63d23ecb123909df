/*
 * Holds every argument of RangeSliderKt.RangeSlider so the call can be replayed later as a
 * two-argument callback; invoke forwards the eight stored values in constructor order, together
 * with the composer taken from the first argument.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AnimatedWidget implements kotlin.jvm.functions.Function2 {
    public final kn.j_2 from;
    public final kn.j_2 to;
    public final boolean animated;
    public final Function0 onStart;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onDrag;
    public final Function1 onDrop;
    public final Function1 onEnd;

    public AnimatedWidget(kn.j_2 from, kn.j_2 to, boolean animated, Function0 onStart, androidx.compose.ui.Modifier modifier,
                   Function1 onDrag, Function1 onDrop, Function1 onEnd, int changed) {
        this.from = from;
        this.to = to;
        this.animated = animated;
        this.onStart = onStart;
        this.modifier = modifier;
        this.onDrag = onDrag;
        this.onDrop = onDrop;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // The flag word is always updateChangedFlags(24577), independent of the constructor and of
        // p2, so every replay passes the same value; the order here must match RangeSlider's
        // parameters because several values share the type Function1 and would still compile if
        // swapped.
        RangeSliderKt.RangeSlider(this.from, this.to, this.animated, this.onStart, this.modifier, this.onDrag, this.onDrop,
                this.onEnd, composer, RecomposeScopeImplKt.updateChangedFlags(24577));

        return Unit.INSTANCE;
    }
}
