/*
 * A composable lambda that calls MethodChoiceKt.methodButton again for the captured RegMethod and
 * onClick, using the composer it is handed.
 */
package app.auth.methodchoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.enums.RegMethod;

public final class RegMethodContentLambda implements en.n_2 {
    public final Function0 onClick;
    public final RegMethod regMethod;

    public RegMethodContentLambda(RegMethod regMethod, Function0 onClick, int changed) {
        this.regMethod = regMethod;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        o_2 composer = (o_2) composerValue;
        ((Integer) changedValue).intValue();
        // The flags always come from g3_2.a(1), independent of changedValue.
        int updateChangedFlags = g3_2.a(1);
        // The composer argument sits between the captured values and the flags.
        MethodChoiceKt.methodButton(this.regMethod, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
