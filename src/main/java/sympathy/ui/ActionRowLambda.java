/*
 * Calls SpreadArmsPlaceholder.ShowSpreadArmsPlaceholder again with the modifier, three strings,
 * enabled flag and onClick captured at construction, on the Composer it receives.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionRowLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    public ActionRowLambda(androidx.compose.ui.Modifier modifier, String label, String subtitle, String hint, boolean enabled, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments keep the constructor order. flags | 1 turns on the lowest bit, so flags 4
        // becomes 5 before updateChangedFlags.
        SpreadArmsPlaceholder.ShowSpreadArmsPlaceholder(this.modifier, this.label, this.subtitle, this.hint, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
