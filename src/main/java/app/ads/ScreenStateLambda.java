package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ScreenStateLambda implements en.n_2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // Bit 0 is forced on before g3_2.a: changed 4 becomes 5, and changed 5 stays 5. defaults
        // is passed on unchanged.
        this.fragment.StateContent(this.enabled, composer, g3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }

    public ScreenStateLambda(NativeAdsListFragment nativeAdsListFragment, boolean enabled, int changed, int defaults) {
        this.fragment = nativeAdsListFragment;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
