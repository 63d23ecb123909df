/*
 * Content lambda that draws the fragment's Content when the composer allows it. Otherwise it calls
 * composer.P.
 */
package app.ads;

import kotlin.Unit;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ NativeAdsListFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        // The low two flag bits decide the branch. Flags 2 skip drawing, and flags 3 draw.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // Content always receives 0 as its flags, whatever flags arrived here.
            this.fragment.Content(0, composer);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

    public ScreenContentLambda(NativeAdsListFragment nativeAdsListFragment) {
        this.fragment = nativeAdsListFragment;
    }
}
