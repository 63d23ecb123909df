package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class DetailItemLambda implements en.n_2 {
    public final boolean active;
    public final g2.h_2 modifier;
    public final boolean primary;
    public final int secondary;
    public final String text;
    public final long tertiary;
    public final int variant;

    /**
     * The constructor order (tertiary before text, secondary after text) differs from the field
     * order, so callers must follow this parameter order.
     */
    public DetailItemLambda(boolean active, g2.h_2 modifier, boolean primary, long tertiary, String text, int secondary, int variant) {
        this.active = active;
        this.modifier = modifier;
        this.primary = primary;
        this.tertiary = tertiary;
        this.text = text;
        this.secondary = secondary;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on, so secondary 4 is passed as 5. variant goes through unchanged
        // as the last argument.
        SympathyCounter.SympathyCounterText(this.active, this.modifier, this.primary, this.tertiary, this.text, composer, g3_2.a(this.secondary | 1), this.variant);
        return Unit.a;
    }
}
