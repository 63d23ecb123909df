/*
 * Zero-argument predicate that reports as a Boolean whether a non-empty query has found no items.
 * It reads both the query and the list again on each call.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.search.filter.CloudsCardPaymentState;
import androidx.compose.runtime.State;

public final class HasPendingItemsCheck implements Function0 {
    public final CloudsCardPaymentState input;
    public final State items;

    public HasPendingItemsCheck(CloudsCardPaymentState cloudsCardPaymentState, State items) {
        this.input = cloudsCardPaymentState;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // True when a query has been entered but the list is empty.
        boolean pending;
        // The query length is tested first, so an empty query gives false without reading the
        // list. For example, query "ab" with an empty list gives true, and with one item it gives
        // false.
        if (this.input.state().query.length() != 0 && ((List) this.items.getValue()).isEmpty()) {
            pending = true;
        } else {
            pending = false;
        }
        return Boolean.valueOf(pending);
    }
}
