/*
 * Captures the state, four one-argument callbacks, fourteen no-argument actions and a modifier, so
 * LoginFormKt.LoginScreen can be called again later with only a composer. invoke ignores its
 * second argument, casts the first to the composer and forwards every field in a fixed order. It
 * appends the result of g3_2.a(1) as the last argument.
 */
package app.auth.ui;

import authorization2.AuthorizationUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ScreenBodyWrapper implements en.n_2 {
    public final AuthorizationUiState state;
    /**
     * These three fields and onFourthInput are the only Function1 fields; every other callback
     * field takes no argument.
     */
    public final Function1 onFirstInput;
    public final Function1 onSecondInput;
    public final Function1 onThirdInput;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    /**
     * Sits between eleventhAction and twelfthAction both in the constructor and in the LoginScreen
     * call, so both orders must be kept in step when adding or moving a parameter.
     */
    public final Function1 onFourthInput;
    public final Function0 twelfthAction;
    public final Function0 thirteenthAction;
    public final Function0 fourteenthAction;
    public final g2.h_2 modifier;

    /**
     * The trailing changed value is accepted but not stored, so it never reaches LoginScreen.
     */
    public ScreenBodyWrapper(AuthorizationUiState state, Function1 onFirstInput, Function1 onSecondInput, Function1 onThirdInput, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, Function0 ninthAction, Function0 tenthAction, Function0 eleventhAction, Function1 onFourthInput, Function0 twelfthAction, Function0 thirteenthAction, Function0 fourteenthAction, g2.h_2 modifier, int changed) {
        this.state = state;
        this.onFirstInput = onFirstInput;
        this.onSecondInput = onSecondInput;
        this.onThirdInput = onThirdInput;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.onFourthInput = onFourthInput;
        this.twelfthAction = twelfthAction;
        this.thirteenthAction = thirteenthAction;
        this.fourteenthAction = fourteenthAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        // Arguments follow field declaration order, with the composer and the value from g3_2.a(1)
        // last. Two callbacks of the same type swapped here would still compile but reach the
        // wrong parameters.
        LoginFormKt.LoginScreen(this.state, this.onFirstInput, this.onSecondInput, this.onThirdInput, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, this.tenthAction, this.eleventhAction, this.onFourthInput, this.twelfthAction, this.thirteenthAction, this.fourteenthAction, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
