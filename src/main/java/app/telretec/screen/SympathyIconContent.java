/*
 * Stores state, a callback, a modifier and the caller's changed flags so
 * SympathyScreens.showVariantsSection can be composed again with only a Composer.
 */
package app.telretec.screen;

import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lambda.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class SympathyIconContent implements Function2 {
    public final Modifier2 modifier;
    public final Function0 onBack;
    public final ServiceTelreTecState sympathyState;
    public final int $changed;

    public SympathyIconContent(ServiceTelreTecState serviceTelreTecState, Function0 function0, Modifier2 modifier2, int changed) {
        this.sympathyState = serviceTelreTecState;
        this.onBack = function0;
        this.modifier = modifier2;
        this.$changed = changed;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Sets bit 1 on the stored flags before updateChangedFlags; a stored 0 becomes 1 and a
        // stored 6 becomes 7 going in.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SympathyScreens.showVariantsSection(this.sympathyState, this.onBack, this.modifier, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
