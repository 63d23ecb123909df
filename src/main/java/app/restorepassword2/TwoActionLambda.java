/*
 * Holds two Function0 callbacks and, on each invoke, passes them in order to
 * RestorePasswordComposablesKt.ActionPair with the first argument cast to p1.o_2.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class TwoActionLambda implements en.n_2 {
    public final Function0 firstAction;
    public final Function0 secondAction;

    public TwoActionLambda(int i, Function0 firstAction, Function0 secondAction) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // firstAction always goes first and secondAction second. The second invoke argument is not
        // read.
        RestorePasswordComposablesKt.ActionPair(this.firstAction, this.secondAction, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
