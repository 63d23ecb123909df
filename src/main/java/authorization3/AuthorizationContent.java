/*
 * Builds an AuthorizationUiState from the view model's login, password, enabled and loading
 * values, four held state objects and the navigator, then calls LoginScreen.LoginScreen with it.
 * Alongside the state it passes six click callbacks held from the constructor and ten handlers
 * built in invoke from the view model and the two error occurrences. Each handler block rebuilds
 * its object only when the check on composer reports true or composer.G returns the empty marker,
 * and otherwise reuses the fetched object. invoke requires AppFlavor.registered to be set and
 * throws IllegalStateException when it is null. When composer.w returns false, nothing is read and
 * composer.P is called instead.
 */
package authorization3;

import app.auth.LoginScreen;

import authorization.AuthorizationErrorOccurrence;

import auth.ui.AuthorizationUiState;

import app.callbacks.DeferredTaskRunner;
import app.callbacks.LoginActionRunner;
import app.callbacks.LoginCheckRunner;

import dialog.DialogVariant;

import flavor.AppFlavor;

import app.guest.callbacks.DeferredAction;
import app.guest.callbacks.GuestListHandler;
import app.guest.callbacks.SearchFormHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.r4_2;

import app.ui.util.ResultSupplier2;

public final class AuthorizationContent implements en.n_2 {
    public final d2_2 isLoading;
    /**
     * Read as a nullable Integer and used as the error count; a null value becomes 0.
     */
    public final r4_2 hasErrors;
    /**
     * Added to lockedUntil only while isLoading holds true; either one counts as 0 when null.
     */
    public final r4_2 retryCount;
    public final r4_2 lockedUntil;
    public final AuthorizationViewModel viewModel;
    public final DialogVariant navigator;
    public final Function0<Unit> onLoginClick;
    public final Function0<Unit> onRegisterClick;
    public final Function0<Unit> onForgotClick;
    public final Function0<Unit> onHelpClick;
    public final Function0<Unit> onBackClick;
    public final Function0<Unit> onCloseClick;
    /**
     * May be null; the ClearEmailErrorAction built from it then reports nothing.
     */
    public final AuthorizationErrorOccurrence emailError;
    /**
     * May be null; the ClearPasswordErrorAction built from it then reports nothing.
     */
    public final AuthorizationErrorOccurrence passwordError;

    /**
     * The four trailing state objects are stored in order as isLoading, hasErrors, retryCount and
     * lockedUntil, and the six Function0 values become onLoginClick through onCloseClick in the
     * order given.
     */
    public AuthorizationContent(AuthorizationViewModel authorizationViewModel, DialogVariant dialogVariant, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, AuthorizationErrorOccurrence authorizationErrorOccurrence, AuthorizationErrorOccurrence authorizationErrorOccurrence2, d2_2 mutableState, d2_2 state, d2_2 state2, d2_2 state3) {
        this.viewModel = authorizationViewModel;
        this.navigator = dialogVariant;
        this.onLoginClick = function0;
        this.onRegisterClick = function02;
        this.onForgotClick = function03;
        this.onHelpClick = function04;
        this.onBackClick = function05;
        this.onCloseClick = function06;
        this.emailError = authorizationErrorOccurrence;
        this.passwordError = authorizationErrorOccurrence2;
        this.isLoading = mutableState;
        this.hasErrors = state;
        this.retryCount = state2;
        this.lockedUntil = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int i = (Integer) obj2;
        // The low bits of i feed composer.w: for i = 2, (i & 3) != 2 is false, and for i = 3 it is
        // true; the call's result picks between building the screen and calling composer.P.
        if (composer.w(i & 1, (i & 3) != 2)) {
            AuthorizationViewModel authorizationViewModel = this.viewModel;
            String login = authorizationViewModel.getLogin();
            String password = (String) authorizationViewModel.password.getValue();
            // These casts unbox directly, so a null Boolean from the view model throws
            // NullPointerException.
            boolean enabled = (Boolean) authorizationViewModel.isEnabled.getValue();
            boolean viewModelLoading = (Boolean) authorizationViewModel.isLoading.getValue();
            d2_2 loadingState = this.isLoading;
            boolean loading = (Boolean) loadingState.getValue();
            Integer errors = (Integer) this.hasErrors.getValue();
            int errorCount = errors != null ? errors.intValue() : 0;
            // Only counted while loading; otherwise no value is shown.
            Integer num;
            // Example: with isLoading true, retryCount 2 and lockedUntil null, num is 2 + 0 = 2;
            // with isLoading false, num is null whatever the other two hold.
            if ((Boolean) loadingState.getValue()) {
                Integer retries = (Integer) this.retryCount.getValue();
                int retryValue = retries != null ? retries.intValue() : 0;
                Integer locked = (Integer) this.lockedUntil.getValue();
                num = retryValue + (locked != null ? locked.intValue() : 0);
            } else {
                num = null;
            }
            boolean errorVisible = (Boolean) authorizationViewModel.tracker.errorVisible.getValue();
            // Argument order: login, password, enabled, the view model's loading flag, the held
            // loading flag, error count, the summed value or null, navigator, and the tracker's
            // errorVisible flag.
            AuthorizationUiState authorizationUiState = new AuthorizationUiState(login, password, enabled, viewModelLoading, loading, errorCount, num, this.navigator, errorVisible);
            // Checked after the UI state is built but before any handler is created or stored, so
            // a missing registration throws before LoginScreen is reached.
            if (AppFlavor.registered == null) {
                throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
            }
            boolean zChanged = composer.I(authorizationViewModel);
            Object objRememberedValue = composer.G();
            Object empty = p1.o_2.a_2.a;
            // A new LoginTextHandler is built and passed to composer.x when composer.I reported
            // true for the view model or composer.G returned p1.o_2.a_2.a; otherwise the fetched
            // object is cast and reused. Each following block repeats this shape with its own
            // handler class.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new LoginTextHandler(authorizationViewModel);
                composer.x(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            boolean zChanged2 = composer.I(authorizationViewModel);
            Object objRememberedValue2 = composer.G();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new GuestListHandler(1, authorizationViewModel);
                composer.x(objRememberedValue2);
            }
            Function1 function12 = (Function1) objRememberedValue2;
            boolean zChanged3 = composer.I(authorizationViewModel);
            Object objRememberedValue3 = composer.G();
            if (zChanged3 || objRememberedValue3 == empty) {
                objRememberedValue3 = new SearchFormHandler(3, authorizationViewModel);
                composer.x(objRememberedValue3);
            }
            Function1 function13 = (Function1) objRememberedValue3;
            boolean zChanged4 = composer.I(authorizationViewModel);
            Object objRememberedValue4 = composer.G();
            if (zChanged4 || objRememberedValue4 == empty) {
                objRememberedValue4 = new DeferredAction(2, authorizationViewModel);
                composer.x(objRememberedValue4);
            }
            Function0 function0 = (Function0) objRememberedValue4;
            boolean zChanged5 = composer.I(authorizationViewModel);
            Object objRememberedValue5 = composer.G();
            if (zChanged5 || objRememberedValue5 == empty) {
                objRememberedValue5 = new DeferredTaskRunner(3, authorizationViewModel);
                composer.x(objRememberedValue5);
            }
            Function0 function02 = (Function0) objRememberedValue5;
            boolean zChanged6 = composer.I(authorizationViewModel);
            Object objRememberedValue6 = composer.G();
            if (zChanged6 || objRememberedValue6 == empty) {
                objRememberedValue6 = new ResultSupplier2(2, authorizationViewModel);
                composer.x(objRememberedValue6);
            }
            Function0 function03 = (Function0) objRememberedValue6;
            boolean zChanged7 = composer.I(authorizationViewModel);
            Object objRememberedValue7 = composer.G();
            if (zChanged7 || objRememberedValue7 == empty) {
                objRememberedValue7 = new LoginActionRunner(1, authorizationViewModel);
                composer.x(objRememberedValue7);
            }
            Function0 function04 = (Function0) objRememberedValue7;
            boolean zChanged8 = composer.I(authorizationViewModel);
            Object objRememberedValue8 = composer.G();
            if (zChanged8 || objRememberedValue8 == empty) {
                objRememberedValue8 = new LoginCheckRunner(1, authorizationViewModel);
                composer.x(objRememberedValue8);
            }
            Function0 function05 = (Function0) objRememberedValue8;
            AuthorizationErrorOccurrence authorizationErrorOccurrence = this.emailError;
            // The non-short-circuit | calls both composer.X on the occurrence and composer.I on
            // the view model on every pass, and the action is rebuilt if either reports true.
            boolean zChanged9 = composer.X(authorizationErrorOccurrence) | composer.I(authorizationViewModel);
            Object objRememberedValue9 = composer.G();
            if (zChanged9 || objRememberedValue9 == empty) {
                objRememberedValue9 = new ClearEmailErrorAction(authorizationErrorOccurrence, authorizationViewModel);
                composer.x(objRememberedValue9);
            }
            Function0 function06 = (Function0) objRememberedValue9;
            AuthorizationErrorOccurrence authorizationErrorOccurrence2 = this.passwordError;
            boolean zChanged10 = composer.X(authorizationErrorOccurrence2) | composer.I(authorizationViewModel);
            Object objRememberedValue10 = composer.G();
            if (zChanged10 || objRememberedValue10 == empty) {
                objRememberedValue10 = new ClearPasswordErrorAction(authorizationErrorOccurrence2, authorizationViewModel);
                composer.x(objRememberedValue10);
            }
            Function0 function07 = (Function0) objRememberedValue10;
            // onLoginClick sits between the three Function1 handlers and the DeferredAction,
            // onRegisterClick through onCloseClick follow the DeferredAction, and after them come
            // the other four view-model handlers and then the two error actions.
            LoginScreen.LoginScreen(authorizationUiState, function1, function12, function13, this.onLoginClick, function0, this.onRegisterClick, this.onForgotClick, this.onHelpClick, this.onBackClick, this.onCloseClick, function02, function03, function04, function05, function06, function07, composer, 0);
        } else {
            // Reached when composer.w returned false; no state is read and no handler is created
            // on this pass.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
