/*
 * Selects one of two fixed composables by a stored mode and draws it with the Composer from
 * invoke; neither gets any of this object's data besides the changed value built from 1.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import app.velsavik.ui2.VelsaVikPlaceholderKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeAction implements Function2 {
    public final int mode;

    public ModeAction(int i2, int i3) {
        this.mode = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is cast before the Integer check, so a non-Composer first argument throws
        // ClassCastException before obj2 is examined.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Mode 0 draws BillDivider; every other value, negatives included, falls through to
        // velsaVikPlaceholder.
        switch (mode) {
            case 0:
                BillSummaryKt.BillDivider(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            default:
                VelsaVikPlaceholderKt.velsaVikPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }
}
