/*
 * Holds a RegMethod and a text string and, on each invoke, passes them to
 * RestorePasswordCodeSceneKt.RegMethodHint with the first argument cast to p1.o_2.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;
import ru.dalmenix.search2.data.enums.RegMethod;

public final class RegMethodTextLambda implements en.n_2 {
    public final RegMethod regMethod;
    public final String text;

    public RegMethodTextLambda(RegMethod regMethod, String text, int i) {
        this.regMethod = regMethod;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read, and the changed value is always built from the
        // constant 1.
        RestorePasswordCodeSceneKt.RegMethodHint(this.regMethod, this.text, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
