/*
 * Holds the view model, six click callbacks, a Function1 and a g2.h_2 value, and on each invoke
 * forwards them with the p1.o_2 first argument to AuthorizationContentKt.AuthorizationContent,
 * passing g3_2.a(1) as the last argument.
 */
package authorization3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class AuthorizationContentHost implements en.n_2 {
    public final AuthorizationViewModel viewModel;
    public final Function0<Unit> onLoginClick;
    public final Function0<Unit> onRegisterClick;
    public final Function0<Unit> onForgotClick;
    public final Function0<Unit> onHelpClick;
    public final Function0<Unit> onBackClick;
    public final Function0<Unit> onCloseClick;
    public final Function1 onRetry;
    public final g2.h_2 theme;

    /**
     * The six Function0 values are stored as onLoginClick through onCloseClick in order, function1
     * becomes onRetry and modifier becomes theme.
     */
    public AuthorizationContentHost(AuthorizationViewModel authorizationViewModel, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function1 function1, g2.h_2 modifier, int flags) {
        this.viewModel = authorizationViewModel;
        this.onLoginClick = function0;
        this.onRegisterClick = function02;
        this.onForgotClick = function03;
        this.onHelpClick = function04;
        this.onBackClick = function05;
        this.onCloseClick = function06;
        this.onRetry = function1;
        this.theme = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // The argument order follows the constructor, with onRetry before theme and the composer
        // after them.
        AuthorizationContentKt.AuthorizationContent(this.viewModel, this.onLoginClick, this.onRegisterClick, this.onForgotClick, this.onHelpClick, this.onBackClick, this.onCloseClick, this.onRetry, this.theme, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
