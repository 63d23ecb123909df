/*
 * Supplies composable content for two screens through one Function2 that Compose calls with a
 * Composer and a changed-flags Integer. The constructor used fixes $switching and the matching
 * screen object, and invoke branches on that value. With a GuestListFragment it delegates to the
 * fragment's ProfileHeader. With an AuthorizationActivity it remembers one callback per user
 * action plus an error handler, then hands them with the activity's view model to
 * AuthorizationContentKt.AuthorizationContent.
 */
package app.guest.callbacks;

import authorization3.AuthorizationContentKt;
import authorization3.AuthorizationErrorHandler;
import authorization3.AuthorizationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.authorization_legacy.AuthorizationActivity;

public final class AuthorizationContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 for the guest-list fragment, 1 for the authorization
     * activity. Any value other than 0 falls into the default branch.
     */
    public final int $switching;
    /**
     * Typed as Object because the two branches store different types. Each branch casts it back,
     * so the pairing with $switching set by the constructor must hold or invoke throws
     * ClassCastException.
     */
    public final Object screen;

    @SuppressWarnings("ConstantConditions")
    public AuthorizationContent(GuestListFragment screen, int n) {
        this.$switching = 0;
        this.screen = screen;
    }

    public AuthorizationContent(AuthorizationActivity authorizationActivity) {
        this.$switching = 1;
        this.screen = authorizationActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$switching) {
            case 0: {
                GuestListFragment fragment = (GuestListFragment) this.screen;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
                // RecomposeScopeImplKt.updateChangedFlags(1) is passed whatever the incoming changed value was. That value is only
                // type-checked.
                fragment.ProfileHeader(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
            }
            default: {
                AuthorizationActivity activity = (AuthorizationActivity) this.screen;
                androidx.compose.runtime.Composer composerVar = (androidx.compose.runtime.Composer) composer;
                int n = (Integer) changed;
                ln.k_2<Object>[] properties = AuthorizationActivity.delegatedProperties;
                // When the low two bits of n equal 2 the composer may skip. For n = 2, (2 & 3) !=
                // 2 is false and 2 & 1 is 0, so shouldExecute can return false and skipToGroupEnd
                // runs. For n = 3 the first argument is true and the body runs.
                if (composerVar.shouldExecute((n & 3) != 2, 1 & n)) {
                    AuthorizationViewModel authorizationViewModel = activity.getViewModel();
                    // A handler is rebuilt only when the activity instance differs from the one
                    // last seen or the slot is still empty. Otherwise the stored object is reused,
                    // so AuthorizationContent receives the same callback across recompositions.
                    boolean invalid = composerVar.changedInstance(activity);
                    // rememberedValue reads the next slot in sequence, so the seven remember steps
                    // must keep this order. Reordering or dropping one would hand an object of the
                    // wrong type to a later cast.
                    Object rememberedValue = composerVar.rememberedValue();
                    androidx.compose.runtime.Composer.a_2.a empty = androidx.compose.runtime.Composer.a_2.a;
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.LoginSubmitHandler(0, activity, AuthorizationActivity.class, "login", "login()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.RegistrationHandler(0, activity, AuthorizationActivity.class, "registration", "registration()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.ForgotPasswordHandler(0, activity, AuthorizationActivity.class, "onRestoreClick", "onRestoreClick()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function03 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.TermsClickHandler(0, activity, AuthorizationActivity.class, "onTermsClick", "onTermsClick()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function04 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.PrivacyClickHandler(0, activity, AuthorizationActivity.class, "onPrivacyClick", "onPrivacyClick()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function05 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new AuthorizationActivity.HelpClickHandler(0, activity, AuthorizationActivity.class, "onHelpClick", "onHelpClick()V", 0);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    Function0 function06 = (Function0) rememberedValue;
                    invalid = composerVar.changedInstance(activity);
                    rememberedValue = composerVar.rememberedValue();
                    if (invalid || rememberedValue == empty) {
                        // The error handler is the one callback cast to Function1; the six before
                        // it are cast to Function0.
                        rememberedValue = new AuthorizationErrorHandler(activity);
                        composerVar.updateRememberedValue(rememberedValue);
                    }
                    // Handlers are passed in the order they were remembered: login, registration,
                    // onRestoreClick, onTermsClick, onPrivacyClick, onHelpClick, then the error
                    // handler, followed by null, the composer and 0.
                    AuthorizationContentKt.AuthorizationContent(authorizationViewModel, function0, function02, function03, function04, function05, function06, (Function1) rememberedValue, null, composerVar, 0);
                } else {
                    // Skipping leaves the previously composed group, including its remembered
                    // handlers, in place.
                    composerVar.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
