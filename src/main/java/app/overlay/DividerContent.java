/*
 * Restart lambda for PopupDefaults.showDialog. It keeps the visibility, the dismiss callback, the
 * content slot and the original changed flags so that Compose can repeat the same call when this
 * scope is invalidated.
 */
package app.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DividerContent implements Function2 {
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final ComposableLambda slot;
    public final int flags;

    public DividerContent(boolean visible, kotlin.jvm.functions.Function0 onDismiss, ComposableLambda slot, int flags) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        // OR-ing bit 0 into the stored flags makes the repeated call execute instead of skip. The
        // flags passed to invoke are not consulted.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        app.overlay.PopupDefaults.showDialog(this.visible, this.onDismiss, this.slot, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
