/*
 * Packs a native ad, its item state, a modifier and flags into a two-argument function that, when
 * invoked with a composer, renders the ad through NativeAdKt.ComposeNativeAd. Each invocation
 * rebuilds the changed mask from the stored flags.
 */
package app.ads.nativead;

import com.yandex.mobile.ads.nativeads.NativeAd;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NativeAdContent implements kotlin.jvm.functions.Function2 {
    public final NativeAd nativeAd;
    public final NavItem.ItemState itemState;
    public final androidx.compose.ui.Modifier navigator;
    public final int flags;

    public NativeAdContent(NativeAd nativeAd, NavItem.ItemState itemState, androidx.compose.ui.Modifier navigator, int flags) {
        this.nativeAd = nativeAd;
        this.itemState = itemState;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The stored flags are ORed with 1 before updateChangedFlags, so the low bit is always
        // set; changedArg itself is never read.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        NativeAdKt.ComposeNativeAd(nativeAd, itemState, navigator, composer, changed);
        return Unit.INSTANCE;
    }
}
