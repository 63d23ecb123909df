/*
 * Click handler that first hides the dialog by clearing its visibility state. It then reports
 * SuperlikeSheetBuyCoinsTapped and requests OpenBalanceRefill, in that order, through the same
 * action callback.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.dramevia.SympathyAction;

public final class ResetAndNotifyFunction implements Function0 {
    public final Function1 $handleAction;
    /**
     * The dialog's visibility state. This function only ever writes false to it.
     */
    public final MutableState $isVipDialogVisible$delegate;

    public ResetAndNotifyFunction(Function1 function1, MutableState dialogState) {
        this.$handleAction = function1;
        this.$isVipDialogVisible$delegate = dialogState;
    }

    @Override
    public final Object invoke() {
        FenbefenScreenKt.setBooleanState(this.$isVipDialogVisible$delegate, false);
        this.$handleAction.invoke(SympathyAction.SuperlikeSheetBuyCoinsTapped.INSTANCE);
        this.$handleAction.invoke(SympathyAction.OpenBalanceRefill.INSTANCE);
        return Unit.INSTANCE;
    }
}
