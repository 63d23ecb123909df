/*
 * Tells the search view model that the age range VIP dialog closed, sending
 * AgeRangeVipDialogClosed with the age range captured at construction.
 */
package app.search.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import range.AgeRange;

import search.filters.SearchMainStateUi;

public final class DispatchActionFunction implements Function0 {
    public final SearchMainFragment fragment;
    public final AgeRange ageRange;

    public DispatchActionFunction(SearchMainFragment searchMainFragment, AgeRange ageRange) {
        this.fragment = searchMainFragment;
        this.ageRange = ageRange;
    }

    @Override
    public final Object invoke() {
        // The view model is looked up from the fragment on each invoke, not held.
        this.fragment.getSearchViewModel().dispatch(new SearchMainStateUi.SearchAction.AgeRangeVipDialogClosed(this.ageRange));
        return Unit.INSTANCE;
    }
}
