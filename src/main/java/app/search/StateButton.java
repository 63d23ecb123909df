/*
 * Replays SearchProfileCards.ProfileCard with the stored state and action, using the composer from
 * invoke's first argument and flags derived only from the stored changed value, then returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import search.filters.SearchRateCardUi;

public final class StateButton implements kotlin.jvm.functions.Function2 {
    public final SearchRateCardUi state;
    public final Function0 onAction;
    public final int changed;

    public StateButton(SearchRateCardUi state, Function0 onAction, int changed) {
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // changed | 1 forces the lowest bit on: a stored 4 is sent as updateChangedFlags(5), and 5
        // stays 5; p2 never reaches ProfileCard.
        SearchProfileCards.ProfileCard(this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
