/*
 * Sends AgeRangeVipDialogClosed, with the age range given at construction, to the fragment's
 * search view model on each invoke.
 */
package app.search.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import range.AgeRange;

import search.filters.SearchMainStateUi;

public final class SubmitActionFunction implements Function0 {
    public final SearchMainFragment fragment;
    public final AgeRange ageRange;

    public SubmitActionFunction(SearchMainFragment searchMainFragment, AgeRange ageRange) {
        this.fragment = searchMainFragment;
        this.ageRange = ageRange;
    }

    @Override
    public final Object invoke() {
        // The view model is fetched through the fragment on every call, so it is the one the
        // fragment holds at that moment.
        this.fragment.getSearchViewModel().dispatch(new SearchMainStateUi.SearchAction.AgeRangeVipDialogClosed(this.ageRange));
        return Unit.INSTANCE;
    }
}
