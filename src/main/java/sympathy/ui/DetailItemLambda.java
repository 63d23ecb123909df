/*
 * Calls SympathyCounter.SympathyCounterText again with seven captured values, on the supplied
 * Composer.
 */
package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DetailItemLambda implements kotlin.jvm.functions.Function2 {
    public final boolean active;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean primary;
    public final int secondary;
    public final String text;
    public final long tertiary;
    public final int variant;

    /**
     * The constructor parameters arrive in a different order from the fields: tertiary comes
     * before text, and secondary comes after it. invoke passes them in the call's own order.
     */
    public DetailItemLambda(boolean active, androidx.compose.ui.Modifier modifier, boolean primary, long tertiary, String text, int secondary, int variant) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only secondary goes through updateChangedFlags, with its lowest bit set, so 6 becomes 7.
        // variant is passed unchanged as the last argument.
        SympathyCounter.SympathyCounterText(this.active, this.modifier, this.primary, this.tertiary, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondary | 1), this.variant);
        return Unit.INSTANCE;
    }
}
