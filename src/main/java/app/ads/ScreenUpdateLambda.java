package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ScreenUpdateLambda implements en.n_2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ NativeAdsListFragment.AdItemData item;
    public final /* synthetic */ g2.h_2 modifier;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changed;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // Replays AdItem with the item, modifier and enabled flag captured at creation. changed is
        // ORed with 1 first, so 0 becomes 1 and 2 becomes 3.
        this.fragment.AdItem(this.item, this.modifier, this.enabled, composer, g3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }

    public ScreenUpdateLambda(NativeAdsListFragment nativeAdsListFragment, NativeAdsListFragment.AdItemData adItemData, g2.h_2 modifier, boolean enabled, int changed) {
        this.fragment = nativeAdsListFragment;
        this.item = adItemData;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }
}
