/*
 * Supplier keyed by kind. Kinds 0 and 1 return tq3.U3 or tq3.F0 applied to owner. Any other kind
 * treats owner as the registration fragment, hides the soft keyboard for its activity and returns
 * Unit.
 */
package app.bridge;

import androidx.fragment.app.Fragment;

import account.KeyboardHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.k_2;

import registration2.RegistrationMainFragment;

import yads.tq3;

public final class RegistrationSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public RegistrationSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.U3((tq3) owner);
            case 1:
                return tq3.F0((tq3) owner);
            default:
                Fragment fragment = (RegistrationMainFragment) owner;
                // Static read initialises the fragment class; the value itself is unused.
                k_2<Object>[] delegatedProperties = RegistrationMainFragment.$$delegatedProperties;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch must run only while the fragment is attached.
                KeyboardHelper.hideKeyboard(fragment.requireActivity());
                return Unit.INSTANCE;
        }
    }
}
