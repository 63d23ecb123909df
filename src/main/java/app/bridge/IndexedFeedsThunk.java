/*
 * No-argument function where kinds 0 and 1 return static tq3 results for the owner. Any other kind
 * opens the feeds settings screen from a FeedsFragment.
 */
package app.bridge;

import android.content.Intent;

import app.feed2.FeedsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.k_2;

import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity;

import yads.tq3;

public final class IndexedFeedsThunk implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedFeedsThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return tq3.X3((tq3) obj);
            case 1:
                return tq3.h((tq3) obj);
            default:
                // The owner must be a FeedsFragment for this branch, or the cast throws
                // ClassCastException.
                final FeedsFragment feedsFragment = (FeedsFragment) obj;
                k_2<Object>[] delegatedProperties = FeedsFragment.$$delegatedProperties;
                feedsFragment.getNavigator();
                // The activity is started for a result with request code 99, so the outcome
                // reaches the fragment's result callback under that code. Any check for 99 there
                // must change along with this number.
                feedsFragment.startActivityForResult(new Intent(feedsFragment.getContext(), (Class<?>) FeedsSettingsActivity.class), 99);
                return Unit.INSTANCE;
        }
    }
}
