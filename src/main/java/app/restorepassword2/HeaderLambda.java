/*
 * Stateless callback that casts its first argument to p1.o_2 and calls
 * RestorePasswordScreenKt3.Header, passing g3_2.a(1) before the composer.
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScreenKt3;

public final class HeaderLambda implements en.n_2 {
    public HeaderLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        RestorePasswordScreenKt3.Header(g3_2.a(1), composer);
        return Unit.INSTANCE;
    }
}
