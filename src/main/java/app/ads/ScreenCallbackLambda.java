/*
 * Restart lambda that calls the fragment's CallbackContent again with the captured onAction
 * callback. The changed value captured at construction is reused on every invoke with bit 0 set.
 * For example, changed 6 makes CallbackContent receive updateChangedFlags(7). The flags given to
 * invoke are not used.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenCallbackLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ Function1 onAction;
    /**
     * Flags of the call that built this lambda, kept so each redraw can pass them on.
     */
    public final /* synthetic */ int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        this.fragment.CallbackContent(this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    public ScreenCallbackLambda(NativeAdsListFragment nativeAdsListFragment, Function1 function1, int changed) {
        this.fragment = nativeAdsListFragment;
        this.onAction = function1;
        this.changed = changed;
    }
}
