/*
 * Re-invokes AdDialogKt.showAd with the captured NativeAdItem and the composer argument, and
 * ignores the int argument.
 */
package app.chat.ui2;

import app.ads.nativead.NativeAdItem;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class SectionUpdater implements Function2 {
    public final NativeAdItem $state;
    public final int $changed;

    public SectionUpdater(NativeAdItem nativeAdItem, int changed) {
        this.$state = nativeAdItem;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored $changed before conversion: 4 | 1 gives 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        AdDialogKt.showAd(this.$state, composer, flags);
        return Unit.INSTANCE;
    }
}
