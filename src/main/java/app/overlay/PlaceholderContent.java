/*
 * Restart lambda that re-calls AnchorDialogWrapper.anchorDialogContent with the captured modifier,
 * the start and end slots, the duration and the click callback.
 */
package app.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class PlaceholderContent implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda start;
    public final ComposableLambda end;
    public final Long durationMillis;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int width;
    public final int height;

    public PlaceholderContent(Modifier modifier, ComposableLambda start, ComposableLambda end, Long durationMillis, kotlin.jvm.functions.Function1 onClick, int width, int height) {
        this.modifier = modifier;
        this.start = start;
        this.end = end;
        this.durationMillis = durationMillis;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        // The field named width holds the caller's changed flags: it is OR-ed with 1 and
        // normalised here. height is passed unchanged as the last argument. durationMillis is a
        // boxed Long, so a null value is forwarded as null.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        app.overlay.AnchorDialogWrapper.anchorDialogContent(this.modifier, this.start, this.end, this.durationMillis, onClick, composer, updated, height);
        return kotlin.Unit.INSTANCE;
    }
}
