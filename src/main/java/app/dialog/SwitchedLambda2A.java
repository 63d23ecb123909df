/*
 * Composable callback that renders either a WinDialog for a text-input variant or the content of a
 * CallErrorDialog. It uses arg1 as the Composer and ignores arg2.
 */
package app.dialog;

import app.dialog3.WinDialogKt;

import dialog.DialogVariant;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SwitchedLambda2A implements Function2 {
    public final int switch_field;
    public final Object switch_target;

    /**
     * Only the second int selects the branch; the first is discarded.
     */
    public SwitchedLambda2A(int i, int i1, Object o) {
        this.switch_field = i1;
        this.switch_target = o;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        if (this.switch_field != 0) {
            WinDialogKt.WinDialog((DialogVariant.TextInputDialog) this.switch_target, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
        }
        ((CallErrorDialog) this.switch_target).drawContent(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) arg1);
        return Unit.INSTANCE;
    }
}
