/*
 * Replays SemanticsBehaviorHelper.renderBox with the stored scroll behavior, header, font
 * resolver, modifier, enabled flag and trailing content when invoked with a composer.
 */
package app.ui.bottomsheet;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import content.ContentLambda;

import modifier.Modifier2;

import popup.ScrollBehavior;

public final class ComposeWrapperWithState implements BinaryFunction {

    public final ScrollBehavior behavior;
    public final ContentLambda header;
    public final FontResolver fontResolver;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final ContentLambda trailing;
    /**
     * These are the captured flags. Invoke ORs in 1 before updateChangedFlags, so for example 4 is
     * passed on as 5.
     */
    public final int changed;

    public ComposeWrapperWithState(ScrollBehavior behavior, ContentLambda header, FontResolver fontResolver, Modifier2 modifier, boolean enabled, ContentLambda trailing, int changed) {
        this.behavior = behavior;
        this.header = header;
        this.fontResolver = fontResolver;
        this.modifier = modifier;
        this.enabled = enabled;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        // The Integer argument is type-checked by the cast and ignored otherwise.
        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        SemanticsBehaviorHelper.renderBox(behavior, header, fontResolver, modifier, enabled, trailing, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
