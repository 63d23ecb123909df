/*
 * Superlike button callback that proceeds only when all of these hold: rowState is not purchasing,
 * isSending is false, the row's send request equals counter, isAnimating is false and blocked is
 * false. It then calls onSend. If the row's action afterwards is not Send, it calls onUnavailable
 * and stops. Otherwise it stores onResult, shows the dialog, records the card id and marks
 * sending.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

public final class SuperlikeSendAction implements Function0 {
    public final SuperlikeRowState rowState;
    public final boolean blocked;
    public final Function0 onSend;
    public final Function0 onUnavailable;
    public final Function1 onResult;
    public final VoteStackCard card;
    public final MutableState isSending;
    public final MutableIntState counter;
    public final MutableState isAnimating;
    public final MutableState pendingCallback;
    public final MutableState showDialog;
    public final MutableState targetId;

    public SuperlikeSendAction(SuperlikeRowState rowState, boolean blocked, Function0 onSend,
                        Function0 onUnavailable, Function1 onResult, VoteStackCard card,
                        MutableState isSending, MutableIntState counter,
                        MutableState isAnimating, MutableState pendingCallback,
                        MutableState showDialog, MutableState targetId) {
        this.rowState = rowState;
        this.blocked = blocked;
        this.onSend = onSend;
        this.onUnavailable = onUnavailable;
        this.onResult = onResult;
        this.card = card;
        this.isSending = isSending;
        this.counter = counter;
        this.isAnimating = isAnimating;
        this.pendingCallback = pendingCallback;
        this.showDialog = showDialog;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke() {
        SuperlikeRowState rowState = this.rowState;
        if (!rowState.getPurchasing()) {
            MutableState isSending = this.isSending;
            // A send request of 3 with a counter of 2 returns Unit without calling anything.
            if (!((Boolean) isSending.getValue()).booleanValue() && rowState.getSendRequest() == this.counter.getIntValue()) {
                if (!((Boolean) this.isAnimating.getValue()).booleanValue() && !this.blocked) {
                    this.onSend.invoke();
                    // The action is read after onSend runs, so it reflects any change onSend makes
                    // to rowState.
                    if (rowState.getAction() != SuperlikeAction.Send) {
                        this.onUnavailable.invoke();
                        return Unit.INSTANCE;
                    }
                    // The callback itself is stored here without being invoked.
                    this.pendingCallback.setValue(this.onResult);
                    Boolean sent = Boolean.TRUE;
                    this.showDialog.setValue(sent);
                    Integer id = this.card.getId();
                    this.targetId.setValue(id);
                    // isSending is set last. While it stays true, later invocations return at the
                    // check above.
                    isSending.setValue(sent);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
