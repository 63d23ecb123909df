/*
 * Two composable lambdas share this class, and $r8$classId picks between them. Id 0 renders
 * StatusBubbleKt.StatusBubble from a ProfileVO and two Function0 callbacks. Any other id renders
 * MethodChoiceKt.methodChoiceScreen from a String, a List and a Function1. Each branch casts the
 * three stored objects to its own types, so they must match the id given to the constructor.
 */
package app.headerbackground;

import app.auth.methodchoice.MethodChoiceKt;

import app.vo.ProfileVO;

import en.n_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class KindedContent implements n_2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final rm.g_2 f$2;

    /**
     * i2 is ignored and i becomes $r8$classId. f$2 is typed rm.g_2, but invoke casts it to
     * Function0 or Function1, and a mismatch throws ClassCastException.
     */
    public KindedContent(Object obj, Object obj2, rm.g_2 function, int i2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ProfileVO profileVO = (ProfileVO) this.f$0;
                Function0 onCancel = (Function0) this.f$1;
                Function0 onError = (Function0) this.f$2;
                p1.o_2 composer = (p1.o_2) obj;
                ((Integer) obj2).intValue();
                // Both branches pass the fixed flag value g3_2.a(1) and ignore the incoming
                // Integer beyond unboxing it.
                int flags = g3_2.a(1);
                StatusBubbleKt.StatusBubble(profileVO, onCancel, onError, composer, flags);
                break;
            default:
                Object buttons = this.f$0;
                String layout = (String) buttons;
                Object buttons2 = this.f$1;
                List buttonX = (List) buttons2;
                Function1 payload = (Function1) this.f$2;
                p1.o_2 composer2 = (p1.o_2) obj;
                ((Integer) obj2).intValue();
                int flags2 = g3_2.a(1);
                MethodChoiceKt.methodChoiceScreen(layout, buttonX, payload, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
