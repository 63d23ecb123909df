/*
 * Captures the arguments of one InfoSectionKt.InfoSection call: a label, a style, a list of items
 * and an enabled flag. Invoking it with a composer repeats that call, forwarding changeFlags with
 * bit 0 set.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoLabelContent implements Function2 {

    public final String label;
    public final s2.b_2 style;
    public final List items;
    public final boolean enabled;
    public final int changeFlags;

    public PhotoLabelContent(String label, s2.b_2 style, List items, boolean enabled, int changeFlags) {
        this.label = label;
        this.style = style;
        // The list reference is stored as given, so any later change to it by its owner is seen on
        // the next invocation.
        this.items = items;
        this.enabled = enabled;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        InfoSectionKt.InfoSection(label, style, items, enabled, composer2, changed2);
        return Unit.INSTANCE;
    }
}
