/*
 * Function2 that is called with a Composer and an int and composes one of two composables with the
 * stored target. The incoming int is read but not forwarded: each call passes
 * updateChangedFlags(1) instead, so the caller's flags never reach the composable.
 */
package app.ui.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.comments.StatusComposables;

import buttons.ButtonsViewModel;

/**
 * Kind 0 draws ScreenHostContent.Content for a ButtonsViewModel target; any other kind draws
 * LoadingIndicator, so the target must then be a Modifier.
 */
public final class PairedEffectHandler implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * kind comes from the second argument and target from the third. target's type must match
     * kind, or invoke throws ClassCastException.
     */
    public PairedEffectHandler(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                ScreenHostContent.Content((ButtonsViewModel) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                StatusComposables.LoadingIndicator((Modifier) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
