/*
 * Adapts one of five targets to Function0 according to kind, casting target to the type that kind
 * expects, so a mismatch throws ClassCastException. Kind 0 runs a Function0, kind 1 works on the
 * c1 state held by a y_2 holder, kind 2 starts an outgoing call, and the remaining kinds return
 * the results of tq3.F8 and wq0.g.
 */
package app.compose;

import app.actions.x5_2;

import app.textfield.selection.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.wq0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int action = kind;
        Object value = target;

        switch (action) {
            case 0: {
                ((Function0) value).invoke();
                return Unit.INSTANCE;
            }
            // Kind 1 reads state a and transformation b from holder.a and calls state.b.a().b().
            // It then passes the full range of the buffer's d to c1.f_2.d, for example 0 to 7 when
            // d has length 7, then calls c1.i_2.a with true and MergeIfPossible, and finally
            // state.e(true).
            case 1: {
                y_2 holder = (y_2) value;
                x5_2 selection = holder.a;
                c1.i_2 state = selection.a;
                c1.b_2 transformation = selection.b;
                f1.c_2 mode = f1.c_2.MergeIfPossible;

                state.b.a().b();

                c1.e_2 textBuffer = state.b;
                int start = 0;
                int end = textBuffer.d.length();

                c1.f_2.d(textBuffer, start, end);
                c1.i_2.a(state, transformation, true, mode);
                state.e(true);

                return Unit.INSTANCE;
            }
            case 2: {
                WebRTCCallActivity activity = (WebRTCCallActivity) value;

                activity.startOutgoingCall();

                return Unit.INSTANCE;
            }
            case 3: {
                tq3 deferred = (tq3) value;
                return tq3.F8(deferred);
            }
            // Kind 4 and every other value, negatives included, end up here.
            default: {
                wq0 result = (wq0) value;
                return wq0.g(result);
            }
        }
    }
}
