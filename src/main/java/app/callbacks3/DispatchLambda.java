/*
 * Holds three one-argument callbacks in one Function1 class, chosen by the id given at
 * construction. The captured object must match the type the chosen branch casts it to, or a
 * ClassCastException is thrown. Branch 0 shows an error on a fragment, branch 1 wraps a sheet
 * state in a new holder, and any other id hands the context and argument to a helper.
 */
package app.callbacks3;

import android.content.Context;

import account.TransitionManager;

import app.ui.bottomsheet.SheetState;

import app.ui.state.SheetStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.client.api.TaborError;

import yads.b05;
import yads.pj4;

public final class DispatchLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DispatchLambda(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                StoreCategoryFragment this$0 = (StoreCategoryFragment) obj2;
                TaborError error = (TaborError) obj;
                this$0.getRouter();
                TransitionManager.showFragmentError(this$0, error);
                return Unit.INSTANCE;
            case 1:
                SheetState state = (SheetState) obj2;
                return new SheetStateHolder(state);
            default:
                return pj4.a((Context) obj2, (b05) obj);
        }
    }
}
