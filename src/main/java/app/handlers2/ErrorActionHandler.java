package app.handlers2;

import account.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ln.k_2;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * Function1 that takes a TaborError and shows it on the owning InvisibleSettingsFragment through
 * TransitionManager.showFragmentError; it always returns Unit.
 */
public final class ErrorActionHandler implements Function1 {

    public final InvisibleSettingsFragment fragment;

    public ErrorActionHandler(InvisibleSettingsFragment invisibleSettingsFragment) {
        this.fragment = invisibleSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a TaborError.
        TaborError taborError = (TaborError) obj;
        k_2<Object>[] kPropertyArr = InvisibleSettingsFragment.delegatedProperties;
        InvisibleSettingsFragment fragment = this.fragment;
        TransitionManager transitionManager = (TransitionManager) fragment.modelClass.a(InvisibleSettingsFragment.delegatedProperties[0]);
        TransitionManager.showFragmentError(fragment, taborError);
        return Unit.a;
    }
}
