/*
 * Composable lambda for the login form. On each invoke it reads the view model's login, password,
 * remember-me and loading values, the four counter states and the LoginFeatures flags, and packs
 * them into an AuthorizationUiState. It passes that state to LoginFormKt.LoginScreen with the
 * creator's seven click callbacks. It also passes eight view-model callbacks and two error
 * clearers, which are built inside invoke and reused across calls through the composer. Nothing is
 * read or built when the composer's w check returns false.
 */
package app.authorization;

import actions.ModelAction;
import actions.ModelValueAction;

import app.auth.ui.LoginFormKt;

import authorization.AuthorizationErrorOccurrence;

import authorization2.AuthorizationUiState;

import callbacks.ModelCallback;

import dialog.DialogVariant;

import events.ModelEventHandler;

import flavor.AppFlavor;

import handlers.ModelActionHandler;
import handlers.ModelValueHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import listeners.ModelActionListener;
import listeners.ModelClickListener;
import listeners.ModelEventListener;

public final class BlockedProfileScreenContent implements en.n_2 {
    public final AuthorizationViewModel viewModel;
    public final DialogVariant dialogVariant;
    public final Function0 onRegisterClick;
    public final Function0 onRestorePasswordClick;
    public final Function0 onSupportClick;
    public final Function0 onRulesClick;
    public final Function0 onPrivacyPolicyClick;
    public final Function0 onAboutClick;
    public final Function0 onBackClick;
    /**
     * Either error may be null, and then its clearer does nothing when invoked.
     */
    public final AuthorizationErrorOccurrence primaryError;
    public final AuthorizationErrorOccurrence secondaryError;
    /**
     * Controls both the countersVisible flag and whether extraCount is computed at all.
     */
    public final p1.r4_2 showCountersState;
    public final p1.r4_2 countState;
    /**
     * baseCountState and addedCountState are read only when showCountersState holds true.
     */
    public final p1.r4_2 baseCountState;
    public final p1.r4_2 addedCountState;

    /**
     * All fifteen arguments are stored as given, with no null checks.
     */
    public BlockedProfileScreenContent(AuthorizationViewModel authorizationViewModel, DialogVariant dialogVariant,
            Function0 onRegisterClick, Function0 onRestorePasswordClick, Function0 onSupportClick,
            Function0 onRulesClick, Function0 onPrivacyPolicyClick, Function0 onAboutClick, Function0 onBackClick,
            AuthorizationErrorOccurrence authorizationErrorOccurrence,
            AuthorizationErrorOccurrence authorizationErrorOccurrence2, p1.d2_2 mutableState,
            p1.d2_2 mutableState2, p1.d2_2 mutableState3, p1.d2_2 mutableState4) {
        this.viewModel = authorizationViewModel;
        this.dialogVariant = dialogVariant;
        this.onRegisterClick = onRegisterClick;
        this.onRestorePasswordClick = onRestorePasswordClick;
        this.onSupportClick = onSupportClick;
        this.onRulesClick = onRulesClick;
        this.onPrivacyPolicyClick = onPrivacyPolicyClick;
        this.onAboutClick = onAboutClick;
        this.onBackClick = onBackClick;
        this.primaryError = authorizationErrorOccurrence;
        this.secondaryError = authorizationErrorOccurrence2;
        this.showCountersState = mutableState;
        this.countState = mutableState2;
        this.baseCountState = mutableState3;
        this.addedCountState = mutableState4;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // fallback stays 0 and is used when the added count is null.
        int fallback = 0;
        // When w returns false, no state or callback is built and only composer.P() runs.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            AuthorizationViewModel viewModel = this.viewModel;
            String login = viewModel.getLoginText();
            String password = (String) viewModel.passwordState.getValue();
            boolean rememberMe = (Boolean) viewModel.rememberMeState.getValue();
            boolean loading = (Boolean) viewModel.loadingState.getValue();
            // showCounters is read twice: once for countersVisible and once to decide extraCount.
            p1.r4_2 showCounters = showCountersState;
            boolean countersVisible = (Boolean) showCounters.getValue();
            Integer countValue = (Integer) countState.getValue();
            // A null count becomes 0, so the state never receives a null count.
            int count = countValue != null ? countValue.intValue() : 0;
            Integer extraCount;
            // extraCount is base plus added, with each null counted as 0. For example, base 5 and
            // added null give 5. When counters are hidden it is null, even if both counts are set.
            if ((Boolean) showCounters.getValue()) {
                Integer baseValue = (Integer) baseCountState.getValue();
                int base = baseValue != null ? baseValue.intValue() : 0;
                Integer addedValue = (Integer) addedCountState.getValue();
                extraCount = base + (addedValue != null ? addedValue.intValue() : fallback);
            } else {
                extraCount = null;
            }
            boolean loginErrorVisible = (Boolean) viewModel.navigator.loginErrorVisible.getValue();
            boolean featureEnabled = LoginFeatures.isEnabled();
            boolean featureVisible = (Boolean) LoginFeatures.visibleState.getValue();
            DialogVariant dialogVariant = this.dialogVariant;
            // Argument order must match the AuthorizationUiState constructor. Several neighbouring
            // arguments are booleans, so swapping two of them still compiles.
            AuthorizationUiState state = new AuthorizationUiState(login, password, rememberMe, loading,
                    countersVisible, count, extraCount, dialogVariant, loginErrorVisible, featureEnabled,
                    featureVisible);
            // Экран нельзя показать, пока вариант приложения не зарегистрирован
            if (AppFlavor.instance == null) {
                throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
            }
            // Колбэки запоминаются в композиции и пересоздаются при смене модели
            boolean valueHandlerInvalid = composer.I(viewModel);
            // Each of the eight view-model callbacks follows one pattern. A new object is built
            // and handed to composer.x only when composer.I(viewModel) returns true or
            // composer.G() returns the empty sentinel. Otherwise the object G returned is reused
            // as is.
            Object valueHandlerSlot = composer.G();
            // Every slot read below is compared by reference against this one sentinel.
            Object empty = p1.o_2.a_2.a;
            if (valueHandlerInvalid || valueHandlerSlot == empty) {
                // The leading integer differs between constructors, 2 for most and 1 for
                // ModelValueAction and ModelActionHandler. It must stay paired with its class if
                // blocks are moved.
                valueHandlerSlot = new ModelValueHandler(2, viewModel);
                composer.x(valueHandlerSlot);
            }
            // The casts fix each slot's shape: valueHandler, valueAction, modelCallback and
            // eventHandler are Function1, the rest Function0. A slot holding another type throws
            // ClassCastException.
            Function1 valueHandler = (Function1) valueHandlerSlot;
            boolean valueActionInvalid = composer.I(viewModel);
            Object valueActionSlot = composer.G();
            if (valueActionInvalid || valueActionSlot == empty) {
                valueActionSlot = new ModelValueAction(1, viewModel);
                composer.x(valueActionSlot);
            }
            Function1 valueAction = (Function1) valueActionSlot;
            boolean modelCallbackInvalid = composer.I(viewModel);
            Object modelCallbackSlot = composer.G();
            if (modelCallbackInvalid || modelCallbackSlot == empty) {
                modelCallbackSlot = new ModelCallback(2, viewModel);
                composer.x(modelCallbackSlot);
            }
            Function1 modelCallback = (Function1) modelCallbackSlot;
            boolean eventListenerInvalid = composer.I(viewModel);
            Object eventListenerSlot = composer.G();
            if (eventListenerInvalid || eventListenerSlot == empty) {
                eventListenerSlot = new ModelEventListener(2, viewModel);
                composer.x(eventListenerSlot);
            }
            Function0 eventListener = (Function0) eventListenerSlot;
            boolean actionHandlerInvalid = composer.I(viewModel);
            Object actionHandlerSlot = composer.G();
            if (actionHandlerInvalid || actionHandlerSlot == empty) {
                actionHandlerSlot = new ModelActionHandler(1, viewModel);
                composer.x(actionHandlerSlot);
            }
            Function0 actionHandler = (Function0) actionHandlerSlot;
            boolean clickListenerInvalid = composer.I(viewModel);
            Object clickListenerSlot = composer.G();
            if (clickListenerInvalid || clickListenerSlot == empty) {
                clickListenerSlot = new ModelClickListener(2, viewModel);
                composer.x(clickListenerSlot);
            }
            Function0 clickListener = (Function0) clickListenerSlot;
            boolean actionListenerInvalid = composer.I(viewModel);
            Object actionListenerSlot = composer.G();
            if (actionListenerInvalid || actionListenerSlot == empty) {
                actionListenerSlot = new ModelActionListener(2, viewModel);
                composer.x(actionListenerSlot);
            }
            Function0 actionListener = (Function0) actionListenerSlot;
            boolean eventHandlerInvalid = composer.I(viewModel);
            Object eventHandlerSlot = composer.G();
            if (eventHandlerInvalid || eventHandlerSlot == empty) {
                eventHandlerSlot = new ModelEventHandler(2, viewModel);
                composer.x(eventHandlerSlot);
            }
            Function1 eventHandler = (Function1) eventHandlerSlot;
            boolean modelActionInvalid = composer.I(viewModel);
            Object modelActionSlot = composer.G();
            if (modelActionInvalid || modelActionSlot == empty) {
                modelActionSlot = new ModelAction(2, viewModel);
                composer.x(modelActionSlot);
            }
            Function0 modelAction = (Function0) modelActionSlot;
            AuthorizationErrorOccurrence primaryError = this.primaryError;
            // The non-short-circuit | makes both X(primaryError) and I(viewModel) run on every
            // pass. The clearer is rebuilt when either returns true or the slot is empty.
            boolean primaryClearerInvalid = composer.X(primaryError) | composer.I(viewModel);
            Object primaryClearerSlot = composer.G();
            if (primaryClearerInvalid || primaryClearerSlot == empty) {
                primaryClearerSlot = new PendingRequestClearer(primaryError, viewModel);
                composer.x(primaryClearerSlot);
            }
            Function0 primaryClearer = (Function0) primaryClearerSlot;
            AuthorizationErrorOccurrence secondaryError = this.secondaryError;
            // Same rebuild rule as the primary clearer, keyed on secondaryError and the view
            // model.
            boolean secondaryClearerInvalid = composer.X(secondaryError) | composer.I(viewModel);
            Object secondaryClearerSlot = composer.G();
            if (secondaryClearerInvalid || secondaryClearerSlot == empty) {
                secondaryClearerSlot = new SecondaryPendingClearer(secondaryError, viewModel);
                composer.x(secondaryClearerSlot);
            }
            Function0 secondaryClearer = (Function0) secondaryClearerSlot;
            // Argument order must match LoginScreen. The seven click callbacks sit between
            // modelCallback and eventListener, and the two clearers come just before null, the
            // composer and 0.
            LoginFormKt.LoginScreen(state, valueHandler, valueAction, modelCallback, onRegisterClick,
                    onRestorePasswordClick, onSupportClick, onRulesClick, onPrivacyPolicyClick, this.onAboutClick,
                    onBackClick, eventListener, actionHandler, clickListener, actionListener, eventHandler,
                    modelAction, primaryClearer, secondaryClearer, null, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
