package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

/**
 * Superlike button action. It sends only when no purchase or send is in progress, the row state
 * matches the counter, and nothing blocks it.
 */
public final class SuperlikeSendAction implements Function0 {
    public final SuperlikeRowState rowState;
    public final boolean blocked;
    public final Function0 onSend;
    public final Function0 onUnavailable;
    public final Function1 onResult;
    public final Card2 card;
    public final d2_2 isSending;
    public final b2_2 counter;
    public final d2_2 isAnimating;
    public final d2_2 pendingCallback;
    public final d2_2 showDialog;
    public final d2_2 targetId;

    public SuperlikeSendAction(SuperlikeRowState superlikeRowState, boolean z, Function0 function0,
                        Function0 function02, Function1 function1, Card2 card2,
                        d2_2 mutableState, b2_2 mutableIntState,
                        d2_2 mutableState2, d2_2 mutableState3,
                        d2_2 mutableState4, d2_2 mutableState5) {
        this.rowState = superlikeRowState;
        this.blocked = z;
        this.onSend = function0;
        this.onUnavailable = function02;
        this.onResult = function1;
        this.card = card2;
        this.isSending = mutableState;
        this.counter = mutableIntState;
        this.isAnimating = mutableState2;
        this.pendingCallback = mutableState3;
        this.showDialog = mutableState4;
        this.targetId = mutableState5;
    }

    @Override
    public final Object invoke() {
        SuperlikeRowState rowState = this.rowState;
        if (!rowState.purchasing) {
            d2_2 isSending = this.isSending;
            // sendRequest must equal the current counter value, e.g. 2 against 2. Any mismatch
            // makes the click do nothing.
            if (!((Boolean) isSending.getValue()).booleanValue() && rowState.sendRequest == this.counter.v()) {
                if (!((Boolean) this.isAnimating.getValue()).booleanValue() && !this.blocked) {
                    // onSend runs before the action check, so it fires even when the send then
                    // turns out to be unavailable.
                    this.onSend.invoke();
                    if (rowState.action != SuperlikeAction.Send) {
                        this.onUnavailable.invoke();
                        return Unit.a;
                    }
                    // onResult is kept in pendingCallback so it can be called later, together with
                    // the dialog flag and the card id.
                    this.pendingCallback.setValue(this.onResult);
                    Boolean sent = Boolean.TRUE;
                    this.showDialog.setValue(sent);
                    Integer id = this.card.getId();
                    this.targetId.setValue(id);
                    // isSending is set last. While it stays true, every later invoke returns at
                    // the guard above.
                    isSending.setValue(sent);
                }
                return Unit.a;
            }
        }
        return Unit.a;
    }
}
