/*
 * A single Function0 whose job is chosen by kind, with first and second holding different types
 * per kind. Kind 0 forwards a fragment target to the DialogsFragment's view model, and any other
 * kind hides a sheet and sends two sympathy actions.
 */
package dialogs2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.dramevia.SympathyAction;

import app.ui.fenbefen.SearchScreenKt;

public final class DialogCallbackAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The pairing of first and second must match kind; a mismatch throws ClassCastException at the
     * casts in invoke.
     */
    public DialogCallbackAction(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0: {
                DialogsFragment dialogsFragment = (DialogsFragment) first;
                androidx.fragment.app.z_2 target = (androidx.fragment.app.z_2) second;
                dialogsFragment.getDialogsViewModel().handle(target);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onAction = (Function1) first;
                // The sheet flag is set to false before the actions are sent, and the buy-coins
                // tap action always goes out before the balance-refill action.
                SearchScreenKt.setSheetVisible((MutableState) second, false);
                onAction.invoke(SympathyAction.SuperlikeSheetBuyCoinsTappedAction.INSTANCE);
                onAction.invoke(SympathyAction.OpenBalanceRefillAction.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
