/*
 * Restart lambda that redraws one ad item by calling the fragment's AdItem with the captured item
 * data, modifier and enabled flag. The captured changed value gets bit 0 set before
 * updateChangedFlags, so changed 4 becomes 5. The flags given to invoke are ignored, and all
 * captures stay fixed after construction.
 */
package app.ads;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;
    public final /* synthetic */ NativeAdsListFragment.AdItemData item;
    /**
     * The modifier is handed to AdItem unchanged on every redraw.
     */
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        this.fragment.AdItem(this.item, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * All five captures are stored exactly as given, and none is checked for null.
     */
    public ScreenUpdateLambda(NativeAdsListFragment nativeAdsListFragment, NativeAdsListFragment.AdItemData adItemData, androidx.compose.ui.Modifier modifier, boolean enabled, int changed) {
        this.fragment = nativeAdsListFragment;
        this.item = adItemData;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }
}
