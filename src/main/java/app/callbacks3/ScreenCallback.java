package app.callbacks3;

import account.TransitionManager;

import billing2.BillingRefillFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import androidx.fragment.app.Fragment;

/**
 * One Function1 shared by two screens. $r8$classId picks the branch and so fixes the type f$0 must
 * have; a mismatched fragment makes the cast throw ClassCastException.
 */
public final class ScreenCallback implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Fragment f$0;

    public /* synthetic */ ScreenCallback(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                StoreCategoryFragment this$0 = (StoreCategoryFragment) this.f$0;
                this$0.registerInActivity();
                return Unit.INSTANCE;
            // Every id other than 0 lands here, and the argument must then be a TaborError.
            default:
                BillingRefillFragment this$02 = (BillingRefillFragment) this.f$0;
                TaborError it2 = (TaborError) obj;
                TransitionManager transitionManager = this$02.getTransition();
                transitionManager.showFragmentErrorText(this$02, it2);
                return Unit.INSTANCE;
        }
    }
}
