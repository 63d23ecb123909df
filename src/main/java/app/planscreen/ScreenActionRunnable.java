/*
 * Runs one of three screen actions chosen by kind. Kind 0 may navigate away from a BalanceFragment
 * depending on its state; kind 1 returns the result of tq3.O applied to target; every other kind
 * rotates the photo by -90 through the EditPhotoFragment's view model and returns Unit.
 */
package app.planscreen;

import androidx.fragment.app.FragmentActivity;

import account.TransitionManager;

import app.dradeza.DradeZaFragment;
import app.editphoto.EditPhotoFragment;
import app.viewmodel.error.FeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class ScreenActionRunnable implements Function0 {
    public final Object target;
    public final int $kind;

    public ScreenActionRunnable(int kind, Object target) {
        this.$kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BalanceFragment balanceFragment = (BalanceFragment) target;
                kotlin.reflect.KProperty<Object>[] properties = BalanceFragment.delegatedProperties;
                // Ordinal 1 opens FeedFragment, and ordinal 2 opens DradeZaFragment. Every
                // other ordinal returns without navigating.
                int ordinal = balanceFragment.getState().ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        FragmentActivity activity = balanceFragment.getActivity();
                        // getActivity returns null when the fragment is not attached to an
                        // activity; then nothing opens and Unit is still returned.
                        if (activity != null) {
                            TransitionManager.openScreen(balanceFragment.getRouter(), activity, new DradeZaFragment(), 0, false, 12);
                        }
                    }
                } else {
                    FragmentActivity activity = balanceFragment.getActivity();
                    if (activity != null) {
                        // The two navigation calls differ only in the screen and in the fourth and
                        // sixth arguments, 77 and 8 here against 0 and 12 for DradeZaFragment.
                        TransitionManager.openScreen(balanceFragment.getRouter(), activity, new FeedFragment(), 77, false, 8);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Unlike the other kinds, this returns whatever tq3.O produces rather than Unit.
                return tq3.O((tq3) target);
            default:
                EditPhotoFragment editPhotoFragment = (EditPhotoFragment) target;
                int reserved = EditPhotoFragment.reserved;
                editPhotoFragment.getViewModel().rotate(-90);
                return Unit.INSTANCE;
        }
    }
}
