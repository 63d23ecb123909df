/*
 * Bundles several no-argument callbacks in one class. kind chooses the branch that invoke runs,
 * and forStartAction holds the object that branch casts and acts on. Each kind must therefore be
 * paired with an object of the type its branch expects, or invoke fails with ClassCastException.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.appearance.TextSizeTheme;
import app.search.focus.SearchMainFragment;
import search.filters.SearchMainStateUi;
import yads.bo1;
import yads.tq3;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object forStartAction;

    public ActionCallback(int i, Object obj) {
        this.kind = i;
        this.forStartAction = obj;
    }

    @Override
    public final Object invoke() {
        // TextStyleContent builds kind 0 with its onTextSizeChanged callback, so pressing the
        // regular button reports TextSizeTheme.REGULAR.
        switch (this.kind) {
            case 0:
                ((Function1) this.forStartAction).invoke(TextSizeTheme.REGULAR);
                return Unit.INSTANCE;
            case 1:
                ((l2.r_2) this.forStartAction).x(true);
                return Unit.INSTANCE;
            case 2:
                SearchMainFragment fragment = (SearchMainFragment) this.forStartAction;
                ln.k_2<Object>[] propertyDelegates = SearchMainFragment.propertyDelegates;
                fragment.getSearchViewModel().onAction(SearchMainStateUi.SearchAction.DialogDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return bo1.h((bo1) this.forStartAction);
            // Any kind outside 0 to 3, negative values included, lands here.
            default:
                return tq3.X5((tq3) this.forStartAction);
        }
    }
}
