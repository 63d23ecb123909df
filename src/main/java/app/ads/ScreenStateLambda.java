/*
 * Restart lambda that calls the fragment's StateContent again with the captured enabled flag.
 * changed is reused with bit 0 set, and defaults passes through untouched as the last argument.
 * For example, changed 0 and defaults 1 make StateContent receive updateChangedFlags(1) and 1.
 */
package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenStateLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ boolean enabled;
    /**
     * Flags of the call that created this lambda. Bit 0 is added on each invoke.
     */
    public final /* synthetic */ int changed;
    /**
     * Never altered. It reaches StateContent exactly as given.
     */
    public final /* synthetic */ int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        this.fragment.StateContent(this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }

    public ScreenStateLambda(NativeAdsListFragment nativeAdsListFragment, boolean enabled, int changed, int defaults) {
        this.fragment = nativeAdsListFragment;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
