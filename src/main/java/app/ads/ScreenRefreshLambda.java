/*
 * Restart lambda that calls the fragment's AdsList again with every argument captured at
 * construction: the items, the loading and refreshing flags, the empty-screen data and the
 * onAction callback. Each invoke passes the same captured values, so a redraw repeats the state of
 * the call that created this lambda. The composer is the only input taken from invoke.
 */
package app.ads;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenRefreshLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ List items;
    /**
     * loading and refreshing go to AdsList in this order, loading first. Swapping them at
     * construction would swap their meaning downstream.
     */
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ boolean refreshing;
    public final /* synthetic */ NativeAdsListFragment.EmptyData emptyData;
    public final /* synthetic */ Function1 onAction;
    /**
     * Passed as AdsList's last argument, separate from the flags.
     */
    public final /* synthetic */ int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // The flags value is always RecomposeScopeImplKt.updateChangedFlags(1). defaults goes through exactly as the constructor
        // received it.
        this.fragment.AdsList(this.items, this.loading, this.refreshing, this.emptyData, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * The arguments arrive in the same order AdsList takes them, with defaults placed last.
     */
    public ScreenRefreshLambda(NativeAdsListFragment nativeAdsListFragment, List list, boolean loading, boolean refreshing, NativeAdsListFragment.EmptyData emptyData, Function1 function1, int i, int defaults) {
        this.fragment = nativeAdsListFragment;
        this.items = list;
        this.loading = loading;
        this.refreshing = refreshing;
        this.emptyData = emptyData;
        this.onAction = function1;
        this.defaults = defaults;
    }
}
