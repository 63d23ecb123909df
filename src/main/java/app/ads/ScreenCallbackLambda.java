package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ScreenCallbackLambda implements en.n_2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ Function1 onAction;
    public final /* synthetic */ int changed;

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        ln.k_2<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // The captured changed value gets bit 0 set before g3_2.a, so 6 becomes 7. onAction is
        // passed on as captured.
        this.fragment.CallbackContent(this.onAction, composer, g3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }

    public ScreenCallbackLambda(NativeAdsListFragment nativeAdsListFragment, Function1 function1, int changed) {
        this.fragment = nativeAdsListFragment;
        this.onAction = function1;
        this.changed = changed;
    }
}
