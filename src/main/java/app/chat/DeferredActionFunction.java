/*
 * Runs one of two deferred actions chosen by kind. Kind 0 consumes a pending Long from a
 * ChatViewModel and starts a ChatLoader for it, and any other kind returns the result of tq3.J5 on
 * target.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.h4_2;

import yads.tq3;

public final class DeferredActionFunction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object deferred;
        ChatViewModel chatViewModel;
        Long value;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                chatViewModel = (ChatViewModel)obj2;
                h4_2 pendingValue = chatViewModel.pendingValue;
                value = (Long)pendingValue.getValue();
                // The value is cleared before the launch, so a second invoke finds null and starts
                // nothing until pendingValue is set again.
                pendingValue.setValue(null);
                if (value != null) {
                    u6.a_2 scope = androidx.lifecycle.y1_2.a(chatViewModel);
                    zp.g_2.b(scope, gq.b_2.d, null, new ChatViewModel.ChatLoader(chatViewModel, value, null), 2);
                }
                deferred = Unit.INSTANCE;
                break;
            default:
                deferred = tq3.J5((tq3)obj2);
                break;
        }
        return deferred;
    }
}
