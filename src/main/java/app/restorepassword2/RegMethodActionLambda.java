/*
 * Holds a RegMethod and a click callback and, on each invoke, passes them to
 * RestorePasswordComposablesKt.RegMethodRow with the first argument cast to p1.o_2 as the
 * composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;
import ru.dalmenix.search2.data.enums.RegMethod;

public final class RegMethodActionLambda implements en.n_2 {
    public final RegMethod regMethod;
    public final Function0 onClick;

    public RegMethodActionLambda(RegMethod regMethod, Function0 onClick, int i) {
        this.regMethod = regMethod;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read, and the changed value is always built from the
        // constant 1.
        RestorePasswordComposablesKt.RegMethodRow(this.regMethod, this.onClick, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
