/*
 * Holds an AuthorizationUiState and sixteen callbacks and forwards them unchanged, in constructor
 * order, to LoginScreen.LoginScreen each time invoke runs. The flags argument is always g3_2.a(1),
 * whatever int the constructor received. No logic of its own sits between the caller and
 * LoginScreen.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

import auth.ui.AuthorizationUiState;

public final class DialogRenderer implements en.n_2 {
    public final AuthorizationUiState state;
    public final Function1 onValueChange;
    public final Function1 onSelect;
    public final Function1 onFocus;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onTab;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onHelp;
    public final Function0 onLink;
    public final Function0 onSkip;
    public final Function0 onLoad;

    /**
     * Three Function1 callbacks come before thirteen Function0 ones, matching LoginScreen's order;
     * since all Function0 fields share one type, swapping two still compiles and silently rewires
     * actions.
     */
    public DialogRenderer(AuthorizationUiState state, Function1 onValueChange, Function1 onSelect, Function1 onFocus, Function0 onPrimary, Function0 onSecondary, Function0 onRetry, Function0 onCancel, Function0 onConfirm, Function0 onDismiss, Function0 onTab, Function0 onBack, Function0 onNext, Function0 onHelp, Function0 onLink, Function0 onSkip, Function0 onLoad, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope;
        themeBrandScope = AppFlavorTelecom.brandScope;
        this.state = state;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onTab = onTab;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onHelp = onHelp;
        this.onLink = onLink;
        this.onSkip = onSkip;
        this.onLoad = onLoad;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope;
        int UpdateChangedFlags;
        themeBrandScope = AppFlavorTelecom.brandScope;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // The cast just above rejects a null or non-Integer argument with an exception; the flags
        // come from the constant 1, not from that argument.
        UpdateChangedFlags = g3_2.a(1);
        // Each field goes to the position matching its constructor slot, and the composer received
        // by invoke is the one passed on.
        LoginScreen.LoginScreen(this.state, this.onValueChange, this.onSelect, this.onFocus, this.onPrimary, this.onSecondary, this.onRetry, this.onCancel, this.onConfirm, this.onDismiss, this.onTab, this.onBack, this.onNext, this.onHelp, this.onLink, this.onSkip, this.onLoad, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
