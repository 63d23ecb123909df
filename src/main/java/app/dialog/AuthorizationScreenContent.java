/*
 * Supplies two composable bodies behind one two-argument function that takes the composer and the
 * changed-flags integer. Kind 0 re-runs a Database's content with fresh flags. Kind 1 draws the
 * authorization screen of an AuthorizationActivity. It reads the activity's view model and takes
 * eight callbacks from the composer's remembered slots in a fixed sequence, creating any that are
 * missing. All of them go to AuthorizationContentKt.render. When the composer decides nothing
 * needs drawing, the whole group is skipped.
 */
package app.dialog;

import app.authorization.AuthorizationContentKt;
import app.authorization.AuthorizationViewModel;
import app.authorization.ErrorOrLoadStateCallback;

import functions.TwoArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reflect.DismissCallback;
import reflect.PropertyRef;

import ru.dalmenix.search2.activities.authorization.AuthorizationActivity;
import ru.dalmenix.search2.activities.authorization.SubmitLogin;
import ru.dalmenix.search2.activities.authorization.ExitAuthorization;
import ru.dalmenix.search2.activities.authorization.ForgotPasswordClick;
import ru.dalmenix.search2.activities.authorization.RetryAction;
import ru.dalmenix.search2.activities.authorization.OpenRegistration;
import ru.dalmenix.search2.activities.authorization.NavigationBinding;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposerScope;

public final class AuthorizationScreenContent implements TwoArgFunction {

    public final int kind;
    public final Object owner;

    /**
     * The flags argument is not stored, and this constructor always selects kind 0.
     */
    public AuthorizationScreenContent(Database screen, int flags) {
        this.kind = 0;
        this.owner = screen;
    }

    /**
     * Selects kind 1, the authorization screen body for this activity.
     */
    public AuthorizationScreenContent(AuthorizationActivity activity) {
        this.kind = 1;
        this.owner = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {

            case 0: {

                Database database = (Database) owner;

                // The second argument below is only cast, so anything but an Integer fails there:
                // a non-Integer throws ClassCastException and null throws NullPointerException.
                // Its bits never reach the content call.
                ComposerScope composer = (ComposerScope) first;
                ((Integer) second).getClass();

                int stableFlags = Database.stableFlags;

                // The flags for the re-run are built from the constant 1, not taken from the
                // caller's integer.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

                database.content(changedFlags, composer);

                return Unit.INSTANCE;
            }

            default: {

                AuthorizationActivity activity =
                        (AuthorizationActivity) owner;

                ComposerScope composer = (ComposerScope) first;

                // The low two bits carry the caller's change state. For intValue 2, (2 & 3) != 2
                // is false, so the composer may skip. For 0, 1 or 3 it is true and the body runs.
                // Bit 0 is passed separately as the first argument.
                int intValue = (Integer) second;

                PropertyRef<Object>[] delegatedProperties =
                        AuthorizationActivity.delegatedProperties;

                if (composer.shouldExecute(
                        intValue & 1,
                        (intValue & 3) != 2
                )) {

                    // The view model is fetched on every run of the body. Only the callbacks below
                    // are cached.
                    AuthorizationViewModel viewModel =
                            activity.getViewModel();

                    // Each changed/rememberedValue pair reads the composer's slots in sequence, so
                    // the eight pairs must run in this exact order on every composition.
                    // Reordering or dropping one would hand a remembered object of the wrong class
                    // to the casts below.
                    boolean loginChanged = composer.changed(activity);

                    Object loginAction = composer.rememberedValue();

                    // empty is the marker rememberedValue returns for a slot never written, which
                    // identifies the first composition.
                    ComposerScope.Companion.Empty empty =
                            ComposerScope.Companion.empty;

                    // Each callback is created once and then taken from the composer's memory
                    if (loginChanged || loginAction == empty) {

                        // This is built only on the first composition or when a different activity
                        // instance arrives. It pairs the activity with the login method name and
                        // its JVM signature string.
                        loginAction =
                                new SubmitLogin(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "login",
                                        "login()V",
                                        0
                                );

                        // Storing the callback in the current slot lets later compositions get it
                        // back from rememberedValue instead of allocating it again.
                        composer.updateRememberedValue(loginAction);
                    }

                    // The double cast requires the remembered object to be both a DismissCallback
                    // and a Function0.
                    Function0 function =
                            (Function0) (DismissCallback) loginAction;

                    boolean registrationChanged = composer.changed(activity);

                    Object registrationAction = composer.rememberedValue();

                    if (registrationChanged || registrationAction == empty) {

                        // This one refers to the activity's registration method by name and
                        // signature, whatever the wrapper class is called.
                        registrationAction =
                                new ExitAuthorization(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "registration",
                                        "registration()V",
                                        0
                                );

                        composer.updateRememberedValue(registrationAction);
                    }

                    Function0 function1 =
                            (Function0) (DismissCallback) registrationAction;

                    boolean restoreChanged = composer.changed(activity);

                    Object restoreAction = composer.rememberedValue();

                    if (restoreChanged || restoreAction == empty) {

                        // The restore, terms, privacy and help callbacks follow the same pattern.
                        // Each pairs the activity with one method name and its signature string.
                        restoreAction =
                                new ForgotPasswordClick(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "onRestoreClick",
                                        "onRestoreClick()V",
                                        0
                                );

                        composer.updateRememberedValue(restoreAction);
                    }

                    Function0 function2 =
                            (Function0) (DismissCallback) restoreAction;

                    boolean termsChanged = composer.changed(activity);

                    Object termsAction = composer.rememberedValue();

                    if (termsChanged || termsAction == empty) {

                        termsAction =
                                new RetryAction(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "onTermsClick",
                                        "onTermsClick()V",
                                        0
                                );

                        composer.updateRememberedValue(termsAction);
                    }

                    Function0 function3 =
                            (Function0) (DismissCallback) termsAction;

                    boolean privacyChanged = composer.changed(activity);

                    Object privacyAction = composer.rememberedValue();

                    if (privacyChanged || privacyAction == empty) {

                        privacyAction =
                                new OpenRegistration(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "onPrivacyClick",
                                        "onPrivacyClick()V",
                                        0
                                );

                        composer.updateRememberedValue(privacyAction);
                    }

                    Function0 function4 =
                            (Function0) (DismissCallback) privacyAction;

                    boolean helpChanged = composer.changed(activity);

                    Object helpAction = composer.rememberedValue();

                    if (helpChanged || helpAction == empty) {

                        helpAction =
                                new NavigationBinding(
                                        0,
                                        activity,
                                        AuthorizationActivity.class,
                                        "onHelpClick",
                                        "onHelpClick()V",
                                        0
                                );

                        composer.updateRememberedValue(helpAction);
                    }

                    Function0 function5 =
                            (Function0) (DismissCallback) helpAction;

                    boolean activityActionChanged = composer.changed(activity);

                    Object activityAction = composer.rememberedValue();

                    if (activityActionChanged || activityAction == empty) {

                        // Unlike the callbacks above, this one is built from a kind code and the
                        // activity, and is cast only to Function0.
                        activityAction =
                                new ActivityActionFunction0(
                                        2,
                                        activity
                                );

                        composer.updateRememberedValue(activityAction);
                    }

                    Function0 function6 =
                            (Function0) activityAction;

                    boolean stateCallbackChanged = composer.changed(activity);

                    Object stateCallback = composer.rememberedValue();

                    if (stateCallbackChanged || stateCallback == empty) {

                        // This is the only callback handed to render as a one-argument function
                        // rather than a Function0.
                        stateCallback =
                                new ErrorOrLoadStateCallback(
                                        0,
                                        activity
                                );

                        composer.updateRememberedValue(stateCallback);
                    }

                    // The seven Function0 callbacks are passed by position: login, registration,
                    // restore, terms, privacy, help, then the kind 2 action, with the state
                    // callback last. Because they share one type, swapping two compiles without
                    // error but changes which action each parameter receives.
                    AuthorizationContentKt.render(
                            viewModel,
                            function,
                            function1,
                            function2,
                            function3,
                            function4,
                            function5,
                            function6,
                            (Function1) stateCallback,
                            composer,
                            0
                    );

                } else {

                    // This branch runs when the composer reports nothing to redraw, and the
                    // remembered slots are left untouched.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
