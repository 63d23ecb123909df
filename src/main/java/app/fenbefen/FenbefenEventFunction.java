/*
 * Runs one of three actions picked by $arity, casting the receiver differently in each case. 0
 * sends ReloadInitialData to a callback, 1 dispatches ProfileUpClicked through a
 * SearchMainFragment's search view model, and any other value returns tq3.v1 of the receiver.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.SympathyAction;

import yads.tq3;

import app.search.focus.SearchMainFragment;
import search.filters.SearchMainStateUi;

public final class FenbefenEventFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public FenbefenEventFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$arity;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(SympathyAction.ReloadInitialData.INSTANCE);
                break;
            case 1:
                SearchMainFragment searchMainFragment = (SearchMainFragment) obj;
                ln.k_2<Object>[] properties = SearchMainFragment.delegatedProperties;
                searchMainFragment.getSearchViewModel().dispatch(SearchMainStateUi.SearchAction.ProfileUpClicked.INSTANCE);
                break;
            default:
                // This is the only branch that returns its own value. Cases 0 and 1 break out of
                // the switch and return Unit below.
                return tq3.v1((tq3) obj);
        }
        return Unit.INSTANCE;
    }
}
