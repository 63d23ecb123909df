/*
 * Has the same shape as the LikeButton replay, but forwards the stored modifier, selection,
 * enabled state, label and click callback to ReactionButton instead. Change flags and the defaults
 * mask are captured at construction.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class ParamComposableAlt implements Function2 {
    public final Modifier2 modifier;
    public final boolean selected;
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    /**
     * Captured change flags. ORing with 1 on invoke always sets the low bit.
     */
    public final int changed;
    /**
     * Defaults mask, handed through unchanged as the final argument.
     */
    public final int defaults;

    public ParamComposableAlt(Modifier2 modifier, boolean selected, boolean enabled, String label, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, changed = 2 becomes 3 before updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // ReactionButton receives the Composer and flags after the callback, then the defaults
        // mask.
        ReactionButtonKt.ReactionButton(this.modifier, this.selected, this.enabled, this.label, this.onClick, composer, a, this.defaults);
        return Unit.INSTANCE;
    }
}
