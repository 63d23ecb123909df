/*
 * Holds the login form's state, enabled flag, seven callbacks and a modifier, and forwards them to
 * AuthorizationLoginScreen.content on each invoke. The flags argument is always g3_2.a(1), so
 * nothing from the caller's changed value reaches content.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import auth.ui.AuthorizationUiState;

public final class FormRenderer implements en.n_2 {
    public final AuthorizationUiState state;
    public final boolean enabled;
    public final Function1 onEmailChanged;
    public final Function1 onPasswordChanged;
    public final Function1 onSubmit;
    public final Function0 onForgot;
    public final Function0 onRegister;
    public final Function0 onHelp;
    public final Function0 onRetry;
    public final g2.h_2 modifier;

    /**
     * Three Function1 and four Function0 callbacks are matched to roles only by position, so the
     * order here must stay the same as in content's parameter list.
     */
    public FormRenderer(AuthorizationUiState state, boolean enabled, Function1 onEmailChanged, Function1 onPasswordChanged, Function1 onSubmit, Function0 onForgot, Function0 onRegister, Function0 onHelp, Function0 onRetry, g2.h_2 modifier, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.onEmailChanged = onEmailChanged;
        this.onPasswordChanged = onPasswordChanged;
        this.onSubmit = onSubmit;
        this.onForgot = onForgot;
        this.onRegister = onRegister;
        this.onHelp = onHelp;
        this.onRetry = onRetry;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int UpdateChangedFlags;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // The cast just above throws for a null or non-Integer argument; its value plays no part
        // in the constant flags.
        UpdateChangedFlags = g3_2.a(1);
        // The modifier goes last before the composer, matching content's parameter order.
        AuthorizationLoginScreen.content(this.state, this.enabled, this.onEmailChanged, this.onPasswordChanged, this.onSubmit, this.onForgot, this.onRegister, this.onHelp, this.onRetry, this.modifier, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
