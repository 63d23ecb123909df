/*
 * Restart lambda that re-invokes PopupDefaults.dialogBackground with the captured slot content.
 */
package app.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ContentWrapper implements Function2 {
    public final ComposableLambda slot;

    public ContentWrapper(ComposableLambda slot, int flags) {
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        // The restarted call always gets updateChangedFlags(1), which is the force bit alone,
        // whatever flags were given to the constructor.
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        app.overlay.PopupDefaults.dialogBackground(this.slot, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
