/*
 * Replays SemanticsBehaviorHelper.renderPopup when invoked with a composer and an Integer. It
 * passes the stored style, modifier, size, icon, two colors, start and end padding, and content,
 * all in constructor order.
 */
package app.ui.bottomsheet;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import app.graphics.layer.IconResource;
import content.ContentLambda;

import modifier.Modifier2;

public final class ComposeWrapperWithSize implements BinaryFunction {

    public final ItemStyle style;
    public final Modifier2 modifier;
    public final float size;
    public final IconResource icon;
    public final long backgroundColor;
    public final long borderColor;
    public final float startPadding;
    public final float endPadding;
    public final ContentLambda content;
    /**
     * These are the flags captured by the caller. Invoke sets the lowest bit before passing them
     * on, so a stored 0 reaches updateChangedFlags as 1.
     */
    public final int changed;

    public ComposeWrapperWithSize(ItemStyle style, Modifier2 modifier, float size, IconResource icon, long backgroundColor, long borderColor, float startPadding, float endPadding, ContentLambda content, int changed) {
        this.style = style;
        this.modifier = modifier;
        this.size = size;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        // The composer comes from the first argument. The second argument must be an Integer, but
        // its value is unused.
        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        SemanticsBehaviorHelper.renderPopup(style, modifier, size, icon, backgroundColor, borderColor, startPadding, endPadding, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
