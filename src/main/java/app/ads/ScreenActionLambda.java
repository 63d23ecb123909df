package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Draws EmptyContent again with the items and empty data captured at creation. The value passed to
 * g3_2.a is always 9.
 */
public final class ScreenActionLambda implements en.n_2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ z6.c_2 items;
    public final /* synthetic */ NativeAdsListFragment.EmptyData emptyData;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        this.fragment.EmptyContent(this.items, this.emptyData, composer, g3_2.a(9));
        return Unit.INSTANCE;
    }

    public ScreenActionLambda(NativeAdsListFragment nativeAdsListFragment, z6.c_2 items, NativeAdsListFragment.EmptyData emptyData, int i) {
        this.fragment = nativeAdsListFragment;
        this.items = items;
        this.emptyData = emptyData;
    }
}
