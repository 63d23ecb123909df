/*
 * A Function0 with two behaviours picked by kind. Kind 0 passes a new f5_2$a for the f5_2 target
 * to zp.g_2.b, using the value from h2(), and returns true. Any other kind sends SubmitClicked to
 * the Function1 target and returns Unit.
 */
package app.actions;

import app.actions.f5_2;
import d1.f5_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

public final class MultiTaskAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiTaskAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                f5_2 node = (f5_2) obj;
                // The two nulls and the trailing 3 are passed as they are, and TRUE is returned as
                // soon as this call comes back.
                zp.g_2.b(node.h2(), null, null, new f5_2$a(node, null), 3);
                return Boolean.TRUE;
            // Any kind other than 0 takes this branch, so target must then be a Function1.
            default:
                Function1 function1 = (Function1) obj;
                function1.invoke(RestorePasswordEvent2.SubmitClicked.instance);
                return Unit.INSTANCE;
        }
    }
}
