/*
 * Routes a reported error to the held fragment's error display. invoke casts its single argument
 * to TaborError, fetches TransitionManager from ServiceLocator on every call, and asks it to show
 * that error for the fragment. It always returns Unit.
 */
package app.handlers2;

import account.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.activities.settings.services.invisible.InvisibleSettingsFragment;
import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorActionHandler implements Function1 {

    public final InvisibleSettingsFragment fragment;

    public ErrorActionHandler(InvisibleSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object error) {
        // An argument that is not a TaborError throws ClassCastException here.
        TaborError taborError = (TaborError) error;
        TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);
        transitionManager.showFragmentError(this.fragment, taborError);
        return Unit.INSTANCE;
    }
}
