package app.ads.nativead;

import com.yandex.mobile.ads.nativeads.NativeAd;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Composable lambda that renders the native ad from the captured arguments.
 */
public final class NativeAdContent implements en.n_2 {
    public final NativeAd nativeAd;
    public final NavItem.ItemState itemState;
    public final g2.h_2 navigator;
    public final int flags;

    public NativeAdContent(NativeAd nativeAd, NavItem.ItemState itemState, g2.h_2 navigator, int flags) {
        this.nativeAd = nativeAd;
        this.itemState = itemState;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The changed mask comes from the captured flags with bit 0 set. changedArg is not read.
        int changed = g3_2.a(flags | 1);
        NativeAdKt.ComposeNativeAd(nativeAd, itemState, navigator, composer, changed);
        return Unit.INSTANCE;
    }
}
