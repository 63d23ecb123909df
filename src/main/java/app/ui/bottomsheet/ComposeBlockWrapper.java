/*
 * Holds every argument of a block composable and replays the call to BlockHelpers.render when
 * invoked with a composer and an Integer. Nothing is computed here. The stored fields go straight
 * through to render in the order the constructor takes them, followed by the composer and the
 * adjusted flags.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import app.graphics.layer.IconResource;
import content.ContentLambda;

import modifier.Modifier2;

public final class ComposeBlockWrapper implements BinaryFunction {

    public final Function0 onDismiss;
    public final Modifier2 density;
    public final ComplaintType state;
    public final float spacing;
    public final boolean enabled;
    public final IconResource icon;
    public final long background;
    public final long contentColor;
    public final float borderWidth;
    public final long borderColor;
    public final BinaryFunction leadingContent;
    public final BinaryFunction trailingContent;
    public final ShapeSpec shape;
    public final ContentLambda content;

    public ComposeBlockWrapper(Function0 onDismiss, Modifier2 density, ComplaintType state, float spacing, boolean enabled, IconResource icon, long background, long contentColor, float borderWidth, long borderColor, BinaryFunction leadingContent, BinaryFunction trailingContent, ShapeSpec shape, ContentLambda content, int i5) {
        this.onDismiss = onDismiss;
        this.density = density;
        this.state = state;
        this.spacing = spacing;
        this.enabled = enabled;
        this.icon = icon;
        this.background = background;
        this.contentColor = contentColor;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        // Only the first argument matters. The Integer cast on the second fails with an exception
        // if it is null or of another type, and its value is otherwise ignored.
        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        // The flag value given to updateChangedFlags is a fixed constant, not the caller's int.
        // Argument order must match BlockHelpers.render exactly.
        BlockHelpers.render(onDismiss, density, state, spacing, enabled, icon, background, contentColor, borderWidth, borderColor, leadingContent, trailingContent, shape, content, composer, RecomposeScopeImplKt.updateChangedFlags(805306369));
        // Render works only through the composer, so Unit is returned.
        return Unit.INSTANCE;
    }
}
