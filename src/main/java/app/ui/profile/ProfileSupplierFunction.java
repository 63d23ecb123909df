/*
 * Zero-argument supplier keyed by selector. Selector 0 builds a UserFeedsViewModel for the
 * fragment's user id, 1 reads the user id from a CreateHeartOfferFragment's arguments, 2 returns
 * field c of a t2_2, 3 runs an optional Function0, and any other value delegates to tq3.S.
 */
package app.ui.profile;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import fragment.lambdas.CreateHeartOfferFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.t2_2;

import yads.tq3;

public final class ProfileSupplierFunction implements Function0 {
    public final int selector;
    public final Object target;

    public ProfileSupplierFunction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    UserFeedsFragment fragment = (UserFeedsFragment) target;
                    // The id comes through the fragment's userId delegate and is unboxed via
                    // Number.
                    return new UserFeedsViewModel(((Number) fragment.userId$delegate.getValue()).longValue());
                }
            case 1:
                {
                    Fragment fragment = (CreateHeartOfferFragment) target;
                    BaseBundle arguments = fragment.getArguments();
                    // Unlike the feeds fragment's default of 0, missing arguments or a missing key
                    // yield -1 here.
                    return arguments != null ? arguments.getLong("USER_ID_ARG", -1L) : -1L;
                }
            case 2:
                return ((t2_2) target).c;
            case 3:
                {
                    Function0 function = (Function0) target;
                    // A null function is skipped; Unit is returned either way.
                    if (function != null) {
                        function.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                return tq3.S((tq3) target);
        }
    }
}
