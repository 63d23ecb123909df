/*
 * Keeps two strings, three flags, three one-argument callbacks, four actions and a modifier. On
 * invoke it forwards them, with the composer, to AuthorizationForm.drawForm.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ScreenContentLambda implements en.n_2 {
    public final String firstText;
    public final String secondText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function1 onThirdChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final g2.h_2 modifier;

    /**
     * The changed parameter is dropped here, so drawForm always receives the result of g3_2.a(1)
     * instead.
     */
    public ScreenContentLambda(String firstText, String secondText, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 onFirstChange, Function1 onSecondChange, Function1 onThirdChange, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, g2.h_2 modifier, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used. The second, which ScreenBody reads as flag bits, is
        // ignored here.
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        // Argument order mirrors the field order, so firstText through modifier must line up with
        // drawForm's parameters. Swapping two values of the same type, such as the strings, flags
        // or callbacks, would compile but pass them to the wrong slots.
        AuthorizationForm.drawForm(this.firstText, this.secondText, this.firstFlag, this.secondFlag, this.thirdFlag, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
