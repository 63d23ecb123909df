/*
 * Supplies a Boolean on demand. It is true only when enabledFlag is set and the owner's
 * listState.h() returns 0, and false in every other case. listState is read again on each invoke,
 * so the answer follows the current list.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

public final class EnabledCheckFunction implements Function0 {
    public final /* synthetic */ boolean enabledFlag;
    public final /* synthetic */ NativeAdsListFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Starts as false, so the disabled branch returns false.
        boolean z = false;
        if (this.enabledFlag) {
            if (this.owner.listState.h() == 0) {
                z = true;
            }
        } else {
            kotlin.reflect.KProperty<Object>[] kPropertyArr = NativeAdsListFragment.delegatedProperties;
        }
        return Boolean.valueOf(z);
    }

    public EnabledCheckFunction(boolean enabledFlag, NativeAdsListFragment nativeAdsListFragment) {
        this.enabledFlag = enabledFlag;
        this.owner = nativeAdsListFragment;
    }
}
