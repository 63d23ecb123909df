/*
 * Captures a text and a one-argument callback for CountryChooseKt.CountryChoose and draws it
 * through the given Composer on each invoke, returning Unit.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextCallbackAction implements Function2 {
    public final String text;
    public final Function1 onText;
    public final int flags;

    public TextCallbackAction(String str, Function1 function1, int i2) {
        text = str;
        onText = function1;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // intValue above only enforces a non-null Integer second argument; flags | 1 turns 0 into
        // 1.
        CountryChooseKt.CountryChoose(text, onText, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
