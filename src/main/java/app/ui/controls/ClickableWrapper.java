package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ClickableWrapper implements en.n_2 {
    public final int labelRes;
    public final g2.h_2 modifier;
    public final boolean enabled;
    public final Function1 onClick;

    /**
     * The changed constructor argument is discarded and never stored.
     */
    public ClickableWrapper(int labelRes, g2.h_2 modifier, boolean enabled, Function1 onClick, int changed) {
        this.labelRes = labelRes;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        o_2 composer2 = (o_2) composer;
        ((Integer) changed).getClass();
        // Always passes g3_2.a(1), so the caller's changed flags never reach RatingBar.
        RatingBar.RatingBar(this.labelRes, this.modifier, this.enabled, this.onClick, composer2, g3_2.a(1));
        return Unit.a;
    }
}
