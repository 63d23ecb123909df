package app.ui6;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Draws FooterText with the captured modifier; FooterText always gets RecomposeScopeImplKt.updateChangedFlags(7), regardless of the
 * int passed to invoke.
 */
public final /* synthetic */ class ModifierLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;

    public /* synthetic */ ModifierLambda(Modifier modifier2, int i) {
        modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$0(modifier, (Composer) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$0(Modifier modifier2, Composer composer, int i) {
        FooterTextKt.FooterText(modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
