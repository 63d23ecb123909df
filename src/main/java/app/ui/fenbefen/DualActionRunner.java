/*
 * Function0 that, on each call, sends ReloadInitialDataAction to onFirst and then Reload to
 * onSecond, returning Unit.
 */
package app.ui.fenbefen;

import app.dramevia.FenbefenNewMainAction;
import fenbefen.search.FenbefenSearchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reloads both the main fenbefen data and the search results from one trigger.
 */
public final class DualActionRunner implements Function0 {
    public final Function1 onFirst;
    public final Function1 onSecond;

    public DualActionRunner(Function1 onFirst, Function1 onSecond) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke() {
        // The order is fixed: if onFirst throws, onSecond is never invoked and the search reload
        // is skipped.
        this.onFirst.invoke(FenbefenNewMainAction.ReloadInitialDataAction.INSTANCE);
        this.onSecond.invoke(FenbefenSearchAction.Reload.INSTANCE);
        return Unit.INSTANCE;
    }
}
