/*
 * Routes a one-argument call by kind. Kind 0 treats the argument as an l0_2, calls its a with
 * e0_2.e_4 and Unit, and returns Unit.
 */
package app.callbacks5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util3.e0_2;
import app.util3.l0_2;

import yads.bt4;

public final /* synthetic */ class PreferenceSetterFunction implements Function1 {
    public final /* synthetic */ int kind;

    public /* synthetic */ PreferenceSetterFunction(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return invoke$lambda$1((l0_2) obj);
            // Any kind other than 0 returns whatever bt4.b gives for the raw argument.
            default:
                return bt4.b(obj);
        }
    }

    private static final Unit invoke$lambda$1(l0_2 semanticsScope) {
        semanticsScope.a(e0_2.e_4, Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
