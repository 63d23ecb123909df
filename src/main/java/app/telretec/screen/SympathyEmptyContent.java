/*
 * Keeps the state and the caller's changed flags so SympathyScreens.showPurchaseLine can be
 * composed again with only a Composer.
 */
package app.telretec.screen;

import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import lambda.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SympathyEmptyContent implements Function2 {
    public final ServiceTelreTecState sympathyState;
    public final int $changed;

    public SympathyEmptyContent(ServiceTelreTecState serviceTelreTecState, int changed) {
        this.sympathyState = serviceTelreTecState;
        this.$changed = changed;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        // ORs in bit 1 before updateChangedFlags and passes the result on; the second invoke
        // argument is not read.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        SympathyScreens.showPurchaseLine(this.sympathyState, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
