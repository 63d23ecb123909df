/*
 * Adapts ContentFragment.Content to a Function2, so the same fragment and modifier can be composed
 * again with only a composer.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ServiceContent implements Function2 {
    /**
     * Both fields are final, so each redraw passes the same fragment and modifier; a different
     * modifier needs a new instance.
     */
    public final ContentFragment fragment;
    public final g2.h_2 modifier;

    public ServiceContent(ContentFragment fragment, g2.h_2 modifier, int changed) {
        this.fragment = fragment;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        KProperty<Object>[] properties = ContentFragment.delegatedProperties;
        // The flags passed on come from RecomposeScopeImplKt.updateChangedFlags(1), not from the invoke arguments.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        // The fragment's Content receives the stored modifier, the composer and these recomputed
        // flags, in that order.
        this.fragment.Content(this.modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
