package app.ui6;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Draws FooterText with the captured modifier; FooterText always gets g3_2.a(7), regardless of the
 * int passed to invoke.
 */
public final /* synthetic */ class ModifierLambda implements en.n_2 {
    public final /* synthetic */ g2.h_2 modifier;

    public /* synthetic */ ModifierLambda(g2.h_2 modifier2, int i) {
        modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$0(modifier, (o_2) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$0(g2.h_2 modifier2, o_2 composer, int i) {
        FooterTextKt.FooterText(modifier2, composer, g3_2.a(7));
        return Unit.a;
    }
}
