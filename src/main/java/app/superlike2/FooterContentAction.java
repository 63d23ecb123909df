/*
 * Restartable wrapper for the tutorial overlay. It keeps the ad item, two callbacks, the enabled
 * flag, the modifier and the changed flags. On each invoke it replays them with the incoming
 * Composer. The flags always come from the constructor, never from the ignored Integer argument.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ads.nativead.NativeAdItem;

/**
 * Holds the arguments of SympathyTutorialOverlay.show so it can be replayed with the Composer passed to
 * invoke. The Integer argument is ignored.
 */
public final class FooterContentAction implements Function2 {
    public final NativeAdItem item;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public FooterContentAction(NativeAdItem nativeAdItem, Function0 primary, Function0 secondary,
                        boolean enabled, Modifier modifier, int flags) {
        this.item = nativeAdItem;
        this.onPrimary = primary;
        this.onSecondary = secondary;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A first argument that is not a Composer throws ClassCastException.
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Stored flags 6 become 7 before conversion; bit 0 is always set, whatever was stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order must match show's parameters, with the Composer placed after modifier and
        // the converted flags last.
        SympathyTutorialOverlay.show(
                this.item,
                this.onPrimary,
                this.onSecondary,
                this.enabled,
                this.modifier,
                p02,
                changed);
        return Unit.INSTANCE;
    }
}
