/*
 * No-argument function selecting by kind. Kinds 0 and 1 return static tq3 results for the owner.
 * Any other kind looks up the child fragment in the clouds container of a
 * CloudsSubscribeMainFragment and, if that child is a VipBenefitsFragment, runs its retry handler.
 */
package app.bridge;

import androidx.fragment.app.Fragment;

import app.clouds.CloudsSubscribeMainFragment;
import app.photos.ui.ActionRunner;
import app.vip.VipBenefitsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.k_2;

import mint.dating.R;

import yads.tq3;

public final class IndexedChildFragmentThunk implements Function0 {
    /**
     * Values other than 0 and 1 require the owner to be a CloudsSubscribeMainFragment, or the cast
     * throws.
     */
    public final int kind;
    public final Object owner;

    public IndexedChildFragmentThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return tq3.B3((tq3) obj);
            case 1:
                return tq3.sa((tq3) obj);
            default:
                final CloudsSubscribeMainFragment cloudsSubscribeMainFragment = (CloudsSubscribeMainFragment) obj;
                k_2<Object>[] delegatedProperties = CloudsSubscribeMainFragment.$$delegatedProperties;
                // findFragmentById returns null when the container is empty, and the instanceof
                // test then yields null too, so nothing is run.
                Fragment childFragment = cloudsSubscribeMainFragment.getChildFragmentManager().findFragmentById(R.id.clouds_fragment);
                // A child of any other fragment type is treated the same as no child.
                VipBenefitsFragment vipBenefitsFragment = childFragment instanceof VipBenefitsFragment ? (VipBenefitsFragment) childFragment : null;
                if (vipBenefitsFragment != null) {
                    ActionRunner actionRunner = vipBenefitsFragment.retryHandler;
                    // The retry handler may be unset; the call is then skipped and Unit is still
                    // returned.
                    if (actionRunner != null) {
                        actionRunner.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
