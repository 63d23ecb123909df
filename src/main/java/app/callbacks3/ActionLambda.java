/*
 * Packs several small one-argument callbacks into one Function1 class. The id given at
 * construction picks the branch that invoke runs, and the captured object is cast to the type that
 * branch expects. Branch 0 opens a gift dialog from a fragment, branch 1 writes text and a role
 * into a semantics scope, and the other two hand their inputs to helper calls.
 */
package app.callbacks3;

import app.bridge.BridgeTarget;
import app.dialog.DialogHelper;
import app.util3.SemanticsHelper;
import app.util3.SemanticsScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.bt0;
import yads.vb5;
import yads.yb5;

public final class ActionLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ActionLambda(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                StoreCategoryFragment fragment = (StoreCategoryFragment) obj2;
                Integer num = (Integer) obj;
                // A null argument opens no dialog. Both paths reach the Unit return after the
                // switch.
                if (num != null) {
                    int intValue = num.intValue();
                    DialogHelper.Factory.newInstance(DialogHelper.Kind.GIFT, intValue, null).show(fragment.getChildFragmentManager(), (String) null);
                    break;
                }
                break;
            case 1:
                String text = (String) obj2;
                SemanticsScope semantics = (SemanticsScope) obj;
                SemanticsHelper.setText(semantics, text);
                SemanticsHelper.setRole(semantics, 5);
                return Unit.INSTANCE;
            case 2:
                return bt0.a((BridgeTarget) obj2, obj);
            // Every id other than 0, 1 and 2 lands here, so the captured object must then be a
            // Function1 and the argument a yb5.
            default:
                return vb5.a((Function1) obj2, (yb5) obj);
        }
        return Unit.INSTANCE;
    }
}
