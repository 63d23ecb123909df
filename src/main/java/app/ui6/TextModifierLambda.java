package app.ui6;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Draws a SectionHeader with the captured modifier and text. SectionHeader always receives
 * g3_2.a(1) first, whatever int invoke is given.
 */
public final /* synthetic */ class TextModifierLambda implements en.n_2 {
    public final /* synthetic */ g2.h_2 modifier;
    public final /* synthetic */ String text;

    public /* synthetic */ TextModifierLambda(int i, g2.h_2 modifier2, String str) {
        modifier = modifier2;
        text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1(modifier, text, (o_2) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$1(g2.h_2 modifier2, String str, o_2 composer, int i) {
        SectionHeaderKt.SectionHeader(g3_2.a(1), modifier2, str, composer);
        return Unit.a;
    }
}
