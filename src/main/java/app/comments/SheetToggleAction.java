/*
 * Advances a sheet according to the ClosingState held in sheetState. For ordinal 0 it shows the
 * sheet when isOpen is true and closes the scope otherwise; for ordinal 2 it records Opened and
 * expands the sheet; ordinal 1 does nothing.
 */
package app.comments;

import app.chat.ui.ClosingState;

import i3.PaymentRepositoryTask6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.Arrangement;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import rm.NoWhenBranchException;

public final class SheetToggleAction implements Function0 {
    public final PaymentRepositoryTask6 sheet;
    public final Arrangement scope;
    public final MutableState sheetState;
    public final State isOpen;

    public SheetToggleAction(PaymentRepositoryTask6 paymentRepositoryTask6, Arrangement arrangement, MutableState mutableState, MutableState mutableState2) {
        this.sheet = paymentRepositoryTask6;
        this.scope = arrangement;
        this.sheetState = mutableState;
        this.isOpen = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.sheetState;
        int ordinal = ((ClosingState) mutableState.getValue()).ordinal();
        PaymentRepositoryTask6 paymentRepositoryTask6 = this.sheet;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any other ordinal throws NoWhenBranchException, so a new ClosingState
                    // constant needs a branch here.
                    throw new NoWhenBranchException();
                }
                mutableState.setValue(ClosingState.Opened);
                // With a null sheet, expand is skipped, but sheetState is still set to Opened.
                if (paymentRepositoryTask6 != null) {
                    paymentRepositoryTask6.expand();
                }
            }
        } else if ((Boolean) this.isOpen.getValue()) {
            // A null sheet makes this branch do nothing; the scope is closed only when isOpen is
            // false.
            if (paymentRepositoryTask6 != null) {
                paymentRepositoryTask6.show();
            }
        } else {
            Arrangement.close(this.scope);
        }
        return Unit.INSTANCE;
    }
}
