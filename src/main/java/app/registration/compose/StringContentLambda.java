/*
 * Passes the stored text, together with the composer from the first argument and g3_2.a(1), to
 * TitleTextKt.TitleText. The second argument and the constructor int are not used.
 */
package app.registration.compose;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class StringContentLambda implements en.n_2 {
    public final String text;

    public StringContentLambda(String string, int flags) {
        this.text = string;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2)obj;
        int changedFlags = g3_2.a(1);
        TitleTextKt.TitleText(this.text, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
