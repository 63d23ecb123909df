package app.callbacks3;

import account.TransitionManager;

import billing2.BillingRefillFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import androidx.fragment.app.Fragment;

/**
 * One Function1 shared by two screens. classId picks the branch and so fixes the type fragment
 * must have; a mismatched fragment makes the cast throw ClassCastException.
 */
public final class ScreenCallback implements Function1 {
    public final int classId;
    public final Fragment fragment;

    public ScreenCallback(Fragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                StoreCategoryFragment storeFragment = (StoreCategoryFragment) this.fragment;
                storeFragment.registerInActivity();
                return Unit.INSTANCE;
            // Every id other than 0 lands here, and the argument must then be a TaborError.
            default:
                BillingRefillFragment refillFragment = (BillingRefillFragment) this.fragment;
                TaborError error = (TaborError) argument;
                TransitionManager transitionManager = refillFragment.getTransition();
                transitionManager.showFragmentErrorText(refillFragment, error);
                return Unit.INSTANCE;
        }
    }
}
