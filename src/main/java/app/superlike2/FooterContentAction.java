package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.ads.nativead.NativeAdItem;

/**
 * Holds the arguments of SympathyTutorialOverlay.show so it can be replayed with the o_2 passed to
 * invoke. The Integer argument is ignored.
 */
public final class FooterContentAction implements n_2 {
    public final NativeAdItem item;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final boolean enabled;
    public final h_2 modifier;
    public final int changed;

    public FooterContentAction(NativeAdItem nativeAdItem, Function0 primary, Function0 secondary,
                        boolean enabled, h_2 modifier, int flags) {
        this.item = nativeAdItem;
        this.onPrimary = primary;
        this.onSecondary = secondary;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // Bit 0 is forced on, e.g. 6 becomes 7. show takes no defaults value, so only this
        // converted word is passed.
        int changed = g3_2.a(this.changed | 1);
        SympathyTutorialOverlay.show(
                this.item,
                this.onPrimary,
                this.onSecondary,
                this.enabled,
                this.modifier,
                p02,
                changed);
        return Unit.a;
    }
}
