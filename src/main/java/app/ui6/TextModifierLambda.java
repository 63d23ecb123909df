package app.ui6;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Draws a SectionHeader with the captured modifier and text. SectionHeader always receives
 * RecomposeScopeImplKt.updateChangedFlags(1) first, whatever int invoke is given.
 */
public final /* synthetic */ class TextModifierLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ String text;

    public /* synthetic */ TextModifierLambda(int i, Modifier modifier2, String str) {
        modifier = modifier2;
        text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1(modifier, text, (Composer) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$1(Modifier modifier2, String str, Composer composer, int i) {
        SectionHeaderKt.SectionHeader(RecomposeScopeImplKt.updateChangedFlags(1), modifier2, str, composer);
        return Unit.INSTANCE;
    }
}
