/*
 * Applies a one-argument update chosen by kind. Kind 0 enables or disables the send and buy
 * buttons of a UserGiftFragment, kind 1 passes a Float to an e4_2 target, kinds 2 and 3 forward an
 * exception or a flag to jk1.c and rg2.a, and any other kind runs a Function0 on the thread of a
 * ViewActionHolder's view.
 */
package app.gifts2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.common.ViewActionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ln.k_2;

import androidx.compose.runtime.e4_2;

import yads.jk1;
import yads.kv1;
import yads.rg2;

public final class ViewUpdateCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ViewUpdateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                boolean enabled = ((Boolean) value).booleanValue();
                k_2[] props = UserGiftFragment.$$delegatedProperties;
                // Both buttons get the same value, so one cannot stay enabled while the other is
                // disabled.
                fragment.getBinding().sendButton.setEnabled(enabled);
                fragment.getBinding().buyButton.setEnabled(enabled);
                return Unit.INSTANCE;
            case 1:
                e4_2 state = (e4_2) target;
                state.r((Float) value);
                return Unit.INSTANCE;
            case 2:
                en.n_2 onError = (en.n_2) target;
                Exception e = (Exception) value;
                return jk1.c(onError, e);
            case 3:
                kv1 state2 = (kv1) target;
                return rg2.a(state2, ((Boolean) value).booleanValue());
            default:
                ViewActionHolder holder = (ViewActionHolder) target;
                Function0 action = (Function0) value;
                View view = holder.view;
                // A view without a handler compares as null: on a thread with a looper the action
                // is then not run at all, while on a thread without one Looper.myLooper() is also
                // null, so the action runs at once.
                Handler handler = view.getHandler();
                // Runs the action directly on the view's thread, otherwise posts it there.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(() -> action.invoke());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
