/*
 * Error callback that hands a TaborError to the transition manager of a MessagesSettingsFragment
 * so the fragment shows it; variant 0 is rejected with IllegalArgumentException, so only nonzero
 * variants do any work.
 */
package app.ui5;

import account.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import settings.MessagesSettingsFragment;

public final class StateSetter implements Function1 {
    public final int variant;
    public final Object target;

    /**
     * Any variant but 0 expects a MessagesSettingsFragment as target; a mismatch throws
     * ClassCastException on invoke.
     */
    public StateSetter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object errorArg) {
        switch (this.variant) {
            case 0:
                // The program makes no setter of variant 0.
                throw new IllegalArgumentException("Unknown variant " + this.variant);
            default:
                // Both casts run on each call; a wrong target or an argument that is not a
                // TaborError throws ClassCastException, while a null argument passes the cast and
                // reaches showFragmentError as null.
                MessagesSettingsFragment messagesSettingsFragment = (MessagesSettingsFragment) this.target;
                TaborError error = (TaborError) errorArg;
                // The manager is fetched from the fragment on each call rather than cached, and
                // the fragment itself is passed back alongside the error.
                TransitionManager transitionManager = messagesSettingsFragment.getMTransition();
                transitionManager.showFragmentError(messagesSettingsFragment, error);
                return Unit.INSTANCE;
        }
    }
}
