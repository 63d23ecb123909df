/*
 * Restart lambda that calls the fragment's EmptyContent again with the items and empty-screen data
 * captured at construction. The composer comes from invoke. Its flags are ignored, and
 * EmptyContent always receives updateChangedFlags(9).
 */
package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenActionLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ z6.c_2 items;
    public final /* synthetic */ NativeAdsListFragment.EmptyData emptyData;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // The 9 is a constant here, so every redraw sends the same flags no matter what the
        // original call received.
        this.fragment.EmptyContent(this.items, this.emptyData, composer, RecomposeScopeImplKt.updateChangedFlags(9));
        return Unit.INSTANCE;
    }

    /**
     * items and emptyData are stored exactly as given and passed on with no checks.
     */
    public ScreenActionLambda(NativeAdsListFragment nativeAdsListFragment, z6.c_2 items, NativeAdsListFragment.EmptyData emptyData, int i) {
        this.fragment = nativeAdsListFragment;
        this.items = items;
        this.emptyData = emptyData;
    }
}
