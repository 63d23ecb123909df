/*
 * Zero-argument callback whose work is chosen by kind, and each kind casts target to its own type.
 * Kind 0 clears a LogRepository's pending entry and returns TRUE. Kind 1 sets a DialogsFragment's
 * loading state to FALSE. Kind 2 calls a two-argument callback with ContentKind.CloseIcon and
 * null. Kinds 3 and above return the result of a static helper applied to target.
 */
package app.ui.actions2;

import app.actions2.ContentKind;

import dialogs2.DialogsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.nq0;
import yads.tq3;

public final class MultiActionFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public MultiActionFunction0(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // target must have the type its kind expects. A mismatch is only caught as a
                // ClassCastException when invoke runs, not at construction.
                LogRepository logRepository = (LogRepository) this.target;
                // The entry is set to null before the follow-up calls, so they already see no
                // pending state.
                logRepository.pendingState = null;
                h3.k_2.g(logRepository).R();
                h3.k_2.g(logRepository).Q();
                h3.s_2.a(logRepository);
                return Boolean.TRUE;
            case 1:
                DialogsFragment dialogsFragment = (DialogsFragment) this.target;
                ln.k_2<Object>[] delegatedProperties = DialogsFragment.$$delegatedProperties;
                dialogsFragment.loadingState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((en.n_2) this.target).invoke(ContentKind.CloseIcon, null);
                return Unit.INSTANCE;
            case 3:
                return nq0.U((nq0) this.target);
            // Every kind outside 0 to 3, including negative values, lands here.
            default:
                return tq3.E5((tq3) this.target);
        }
    }
}
