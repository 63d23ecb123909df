/*
 * Sends a fixed filter when invoked: the IgnoreListFilter singleton if ignoreList is true,
 * otherwise the AllFriendsFilter singleton, so repeated calls pass the same instance.
 */
package app.friends.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import features.friends.RequestFilters;

public final class FriendsMenuItemProvider implements Function0 {

    public final Function1 callback;

    /**
     * Fixed at construction; invoke checks nothing else when choosing the filter.
     */
    public final boolean ignoreList;

    public FriendsMenuItemProvider(Function1 function1, boolean z) {
        this.callback = function1;
        this.ignoreList = z;
    }

    @Override
    public final Object invoke() {
        Object requestFilters = this.ignoreList ? RequestFilters.Filter.IgnoreListFilter.INSTANCE : RequestFilters.Filter.AllFriendsFilter.INSTANCE;
        this.callback.invoke(requestFilters);
        return Unit.INSTANCE;
    }
}
