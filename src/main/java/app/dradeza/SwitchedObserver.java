/*
 * Reacts to each value passed to onChanged by updating one of two fragments, chosen by kind at
 * construction. With kind 0 the value is a TaborError shown through the DradeZaFragment's
 * TransitionManager. Any other kind treats the value as a CardDetailsStep whose ordinal sets field
 * visibility, input enabling, the card-number action and the bind button on a BindCardFragment.
 */
package app.dradeza;

import androidx.fragment.app.u_2;
import androidx.lifecycle.v0_2;

import account.TransitionManager;

import kotlin.reflect.KProperty;

import cardbinding.BindCardFragment;
import cardbinding.CardNumberCollapseAction;
import cardbinding.CardNumberExpandAction;

import payment.ui.CardDetailsViewModel;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * kind chooses the branch. 0 needs a DradeZaFragment owner and TaborError values. Any other
 * value needs a BindCardFragment owner and CardDetailsStep values.
 */
public final class SwitchedObserver implements v0_2 {
    public final int kind;
    public final u_2 owner;

    /**
     * The fragment comes first and the kind second, the reverse of the argument order in
     * SwitchedAction and StartRunnable.
     */
    public SwitchedObserver(u_2 fragment, int i) {
        kind = i;
        owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = kind;
        u_2 fragment = owner;
        switch (i) {
            case 0:
                // The router is queried with properties[0] and the result is cast to
                // TransitionManager, which then shows the error against this same fragment.
                DradeZaFragment dradeZaFragment = (DradeZaFragment) fragment;
                TaborError error = (TaborError) obj;
                KProperty<Object>[] properties = DradeZaFragment.properties;
                ((TransitionManager) dradeZaFragment.router.a(DradeZaFragment.properties[0])).showFragmentError(dradeZaFragment, error);
                return;
            default:
                BindCardFragment bindCardFragment = (BindCardFragment) fragment;
                CardDetailsViewModel.CardDetailsStep step = (CardDetailsViewModel.CardDetailsStep) obj;
                BindCardFragment.Companion companion = BindCardFragment.Companion;
                // Every handled ordinal sets visibility and enabling first and calls
                // setupBindButton last. Ordinals other than 0 to 3 change nothing.
                int ordinal = step.ordinal();
                if (ordinal == 0) {
                    // Ordinal 0 hides the fields, enables the inputs and runs an expand action
                    // bound to this fragment.
                    CardNumberExpandAction expandAction = new CardNumberExpandAction(0, bindCardFragment, BindCardFragment.class, "expandCardNumber", "expandCardNumber(Lkotlin/jvm/functions/Function0;)V", 0);
                    bindCardFragment.setFieldsVisible(false);
                    bindCardFragment.setInputsEnabled(true);
                    expandAction.invoke();
                    bindCardFragment.setupBindButton();
                } else if (ordinal == 1) {
                    CardNumberCollapseAction collapseAction = new CardNumberCollapseAction(bindCardFragment);
                    bindCardFragment.setFieldsVisible(true);
                    bindCardFragment.setInputsEnabled(true);
                    collapseAction.invoke();
                    bindCardFragment.setupBindButton();
                } else if (ordinal == 2 || ordinal == 3) {
                    bindCardFragment.setInputsEnabled(false);
                    bindCardFragment.setFieldsVisible(true);
                    bindCardFragment.setupBindButton();
                }
                return;
        }
    }
}
